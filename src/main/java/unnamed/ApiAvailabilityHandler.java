package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ApiAvailabilityHandler extends LooperHandler
{
    public final ApiAvailability apiAvailability;
    public final Context appContext;
    
    public ApiAvailabilityHandler(final ApiAvailability apiAvailability, final Context context) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), (byte)0);
        this.apiAvailability = apiAvailability;
        this.appContext = context.getApplicationContext();
    }
    
    @Override
    public final void handleMessage(final Message message) {
        final int what = message.what;
        if (what != 1) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Don't know how to handle this message: ");
            sb.append(what);
            Log.w("GoogleApiAvailability", sb.toString());
        }
        else {
            final int isGooglePlayServicesAvailable = this.apiAvailability.checkAvailability(this.appContext, ServicesVersion.VERSION_CODE);
            final int versionCode = PlayServicesUtil.versionCode;
            // Only these states get a resolution notification.
            if (isGooglePlayServicesAvailable != 1 && isGooglePlayServicesAvailable != 2 && isGooglePlayServicesAvailable != 3 && isGooglePlayServicesAvailable != 9) {
                return;
            }
            final ApiAvailability apiAvailability = this.apiAvailability;
            final Context appContext = this.appContext;
            final Intent resolution = apiAvailability.getResolutionIntent(isGooglePlayServicesAvailable, appContext, "");
            apiAvailability.showErrorNotification(appContext, isGooglePlayServicesAvailable, (resolution == null) ? null : PendingIntent.getActivity(appContext, 0, resolution, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }
}
