/*
 * Parcelable value holding a flag, a byte array and a label, compared by content and written as
 * numbered parcel fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

public final class WidgetData extends BaseParcelable {
   public static final Parcelable.Creator<WidgetData> CREATOR = new ParcelCreator((byte)16);
   public final boolean checked;
   public final byte[] data;
   public final String label;

   public WidgetData(String label, boolean checked, byte[] data) {
      // Null data or a null label is rejected only when checked is true; an unchecked instance may
      // hold either as null.
      if (checked) {
         Checks.checkNotNull(data);
         Checks.checkNotNull(label);
      }

      this.checked = checked;
      this.data = data;
      this.label = label;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (other instanceof WidgetData) {
            WidgetData that = (WidgetData)other;
            // Arrays.equals compares the byte contents, so two instances holding equal but
            // separate arrays are equal.
            result = this.checked == that.checked
               && Arrays.equals(this.data, that.data)
               && Objects.equals(this.label, that.label);
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // The hash mixes checked and label, then adds the array's content hash, which matches the
      // content-based equals.
      int hash = Objects.hash(this.checked, this.label) * 31;
      return Arrays.hashCode(this.data) + hash;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = ParcelWriter.beginHeader(parcel, 20293);
      // Field 1 is the flag written as the int 1 or 0 after its header; fields 2 and 3 follow, and
      // finishHeader closes the header begun above.
      ParcelWriter.writeFieldHeader(parcel, 1, 4);
      parcel.writeInt(this.checked ? 1 : 0);
      ParcelWriter.writeByteArray(parcel, 2, this.data);
      ParcelWriter.writeString(parcel, 3, this.label);
      ParcelWriter.finishHeader(parcel, header);
   }
}
