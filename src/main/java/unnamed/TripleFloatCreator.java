/*
 * Rebuilds a zzat from a parcel of tagged fields, reading floats for field ids 2, 3 and 4 in any
 * order and skipping every other id. Fields absent from the parcel stay 0.0, so an empty parcel
 * yields zzat(0, 0, 0).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.zzat;

public final class TripleFloatCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = ParcelUtils.readHeader(parcel);
        float f = 0.0f;
        float f2 = 0.0f;
        float f3 = 0.0f;
        // readHeader gives the end position of this object's data; the loop reads one field header
        // at a time until it reaches that position.
        while (parcel.dataPosition() < i) {
            int i2 = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) i2) {
                case 2:
                    f = ParcelUtils.readFloat(parcel, i2);
                    break;
                case 3:
                    f2 = ParcelUtils.readFloat(parcel, i2);
                    break;
                case 4:
                    f3 = ParcelUtils.readFloat(parcel, i2);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, i2);
                    break;
            }
        }
        ParcelUtils.validateEnd(parcel, i);
        return new zzat(f, f2, f3);
    }

    @Override
    public final Object[] newArray(int i) {
        // Gives a typed zzat array of the requested length, with every slot null.
        return new zzat[i];
    }
}
