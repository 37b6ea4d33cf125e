/*
 * Parcelable creator that rebuilds a zaa from a safe-parcel encoded parcel: after reading the
 * object header it reads fields until the end position, taking fields 1 and 2 as ints and field 3
 * as an Intent, and skips any other field. Missing fields keep 0, 0 and null, and ensureAtEnd runs
 * before zaa is built from the three values.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zaa;

public final class ZaaCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        // Gives a zaa array of the requested length for the platform's array creation.
        return new zaa[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        Intent intent = null;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits of the header as the field id, so a header of
            // 0x00080002 selects field 2; the full header is still passed to each reader.
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        intent = SafeParcelReader.createParcelable(parcel, readInt, Intent.CREATOR);
                    }
                } else {
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zaa(i, i2, intent);
    }
}
