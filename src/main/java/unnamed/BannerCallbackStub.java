package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

public final class BannerCallbackStub extends BinderStub implements BannerCallbackInterface {
    public final BannerAdapter bannerAdapter;
    public final AdapterName callbackHolder;

    @Override
    public final void onFailure(ErrorParcel error) {
        ((MediationLoadCallback) this.callbackHolder.callback).onFailedWithError(error);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel in, Parcel out) {
        AdapterName callbackHolder = this.callbackHolder;
        BannerAdapter bannerAdapter = this.bannerAdapter;

        if (code == 1) {
            WrappedObject res = ObjectWrapperUtil.asInterface(in.readStrongBinder());
            ParcelUtil.enforceNoDataAvail(in);
            bannerAdapter.bannerView = (View)ObjectWrapperUtil.unwrap(res);
            ((MediationLoadCallback) callbackHolder.callback).onLoaded();
        }
        else {
            if (code == 2) {
                String res = in.readString();
                ParcelUtil.enforceNoDataAvail(in);
                ((MediationLoadCallback) callbackHolder.callback).onFailedWithMessage(res, 0);
            }
            else if (code == 3) {
                ErrorParcel param = (ErrorParcel) ParcelUtil.readParcelable(in, ErrorParcel.CREATOR);
                ParcelUtil.enforceNoDataAvail(in);
                this.onFailure(param);
            }
            else if (code != 4) {
                return false;
            }
            else {
                IBinder res = in.readStrongBinder();
                InterscrollerAdProxy interscroller = null;
                if (res != null) {
                    IInterface iface = res.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
                    if (iface instanceof InterscrollerAdProxy) {
                        InterscrollerAdProxy iface2 = (InterscrollerAdProxy)iface;
                        interscroller = iface2;
                    }
                    else {
                        interscroller = new InterscrollerAdProxy(res);
                    }
                }
                ParcelUtil.enforceNoDataAvail(in);
                bannerAdapter.interscrollerAd = interscroller;
                MediationLoadCallback callback = (MediationLoadCallback) callbackHolder.callback;
                callback.onLoaded();
            }
        }

        out.writeNoException();
        return true;
    }

    public BannerCallbackStub(BannerAdapter adapter, AdapterName callbackHolder) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
        this.bannerAdapter = adapter;
        this.callbackHolder = callbackHolder;
    }
}
