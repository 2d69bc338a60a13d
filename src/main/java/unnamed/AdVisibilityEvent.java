package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdVisibilityEvent extends BaseParcelable
{
    public static final Parcelable.Creator<AdVisibilityEvent> CREATOR;
    public final int version;
    public final int code;
    public final String tag;
    public final int flags;
    
    static {
        CREATOR = (Parcelable.Creator)new ParcelCreators((byte)3);
    }
    
    public AdVisibilityEvent(final int version, final int code, final int flags, final String tag) {
        this.version = version;
        this.code = code;
        this.tag = tag;
        this.flags = flags;
    }
    
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 2, this.tag);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.writeHeader(parcel, 1000, 4);
        parcel.writeInt(this.version);
        ParcelWriter.finishObject(parcel, header);
    }
}
