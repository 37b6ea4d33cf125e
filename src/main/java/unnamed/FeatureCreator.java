/*
 * Rebuilds a Feature from a parcel laid out as tagged fields that end at the position given by the
 * header. Field 1 is the name, field 2 an int version and field 3 a long version; other fields are
 * skipped. Absent fields keep the defaults null, 0 and -1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

public final class FeatureCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils.readHeaderEnd(parcel);
        String name = null;
        long version = -1;
        int oldVersion = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header as the field id. The full header goes
            // to the readers.
            char field = (char) header;
            if (field == 1) {
                name = ParcelUtils.readString(parcel, header);
            } else if (field == 2) {
                oldVersion = ParcelUtils.readInt(parcel, header);
            } else if (field != 3) {
                ParcelUtils.skipField(parcel, header);
            } else {
                version = ParcelUtils.readLong(parcel, header);
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new Feature(name, oldVersion, version);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }
}
