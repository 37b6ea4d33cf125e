/*
 * Reads a RootTelemetryConfiguration from a Parcel. The header gives the end position, and tagged
 * fields are read in a loop until that position. Fields 1 and 4 to 5 are read as ints and 2 to 3
 * as booleans, other ids are skipped, and the object is built from the collected values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryConfigurationCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults of 0 and false.
        int i = 0;
        boolean z = false;
        boolean z2 = false;
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps only the low 16 bits as the field id; the readers still receive the
            // full header.
            char fieldId = (char) header;
            if (fieldId == 1) {
                i = ParcelUtils.readInt(parcel, header);
            } else if (fieldId == 2) {
                z = ParcelUtils.readBoolean(parcel, header);
            } else if (fieldId == 3) {
                z2 = ParcelUtils.readBoolean(parcel, header);
            } else if (fieldId == 4) {
                i2 = ParcelUtils.readInt(parcel, header);
            } else if (fieldId != 5) {
                ParcelUtils.skipUnknownField(parcel, header);
            } else {
                i3 = ParcelUtils.readInt(parcel, header);
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new RootTelemetryConfiguration(i, z, z2, i2, i3);
    }

    @Override
    public final Object[] newArray(int i) {
        // Elements start null; Parcel uses this when reading arrays of this type.
        return new RootTelemetryConfiguration[i];
    }
}
