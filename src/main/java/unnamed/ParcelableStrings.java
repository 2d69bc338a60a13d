package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStrings extends SafeParcel {
    public static final Parcelable.Creator<ParcelableStrings> CREATOR = new ParcelCreator((byte) 29);
    public final String label;
    public final String[] keys;
    public final String[] values;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.label);
        ParcelWriter.writeStringArray(dest, 2, this.keys);
        ParcelWriter.writeStringArray(dest, 3, this.values);
        ParcelWriter.finishObjectHeader(dest,header);
    }

    public ParcelableStrings(String label, String[] keys, String[] values) {
        this.label = label;
        this.keys = keys;
        this.values = values;
    }
}
