/*
 * Parcelable holding one boolean; equality and hash depend only on enabled, and writeToParcel
 * stores it as an int (1 or 0) between beginObject and finishObject.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable extends ParcelableBase {

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new ParcelCreator((byte) 17);

    public final boolean enabled;

    public BooleanParcelable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof BooleanParcelable)) return false;
        BooleanParcelable other = (BooleanParcelable) o;
        return this.enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.enabled});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginPos = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        // finishObject needs the position returned by beginObject, so the two calls stay paired
        // around the field writes.
        ParcelWriter.finishObject(parcel, beginPos);
    }
}
