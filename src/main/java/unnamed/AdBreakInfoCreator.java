/*
 * Rebuilds an AdBreakInfo from a parcel written as a run of tagged fields. createFromParcel reads
 * the header to find where the object ends, then loops over the field headers. It sends each field
 * to the ParcelUtils reader that matches its id and finally passes the seven collected values to
 * the AdBreakInfo constructor. newArray supplies typed arrays for Parcelable array creation.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakInfo;

public final class AdBreakInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position just past this object's fields, and the loop stops there.
        int end = ParcelUtils.readHeader(parcel);
        // These defaults stand for any field id that does not appear in the parcel.
        long j = 0;
        String str = null;
        long j2 = 0;
        String[] strArr = null;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header as the field id, while each
            // reader still receives the full header.
            switch ((char) readInt) {
                case 2:
                    j = ParcelUtils.readLong(parcel, readInt);
                    break;
                case 3:
                    str = ParcelUtils.readString(parcel, readInt);
                    break;
                case 4:
                    j2 = ParcelUtils.readLong(parcel, readInt);
                    break;
                case 5:
                    z = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                case 6:
                    strArr = ParcelUtils.readStringArray(parcel, readInt);
                    break;
                case 7:
                    z2 = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                case 8:
                    z3 = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                // Unknown ids are skipped, so parcels that carry extra fields still load.
                default:
                    ParcelUtils.skipField(parcel, readInt);
                    break;
            }
        }
        // The position reached is checked against end once the loop stops.
        ParcelUtils.ensureAtEnd(parcel, end);
        return new AdBreakInfo(j, str, j2, z, strArr, z2, z3);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AdBreakInfo[i];
    }
}
