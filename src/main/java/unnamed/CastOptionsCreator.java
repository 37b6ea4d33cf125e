/*
 * Rebuilds a CastOptions object from a Parcel written in a tagged-field layout. The parcel starts
 * with an object header, and each field after it has its own header carrying an id. Each id from 2
 * to 16 is read into a local variable, and any other id is skipped. After the loop, the header is
 * finished and all the values are passed to the CastOptions constructor. newArray only allocates
 * the typed array that Parcelable needs.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.util.ArrayList;

public final class CastOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is used as the parcel position where this object's data ends, so the
        // loop stops there and does not read into whatever follows.
        int validateObjectHeader = ParcelUtils.readHeader(parcel);
        // These defaults stand for fields that are absent from the parcel: null for objects, false
        // for flags, 0.0 for the double and 0 for the int.
        String str = null;
        ArrayList<String> arrayList = null;
        LaunchOptions launchOptions = null;
        ArrayList<String> arrayList2 = null;
        double d = 0.0d;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        boolean z4 = false;
        boolean z5 = false;
        boolean z6 = false;
        boolean z7 = false;
        boolean z8 = false;
        CastMediaOptions castMediaOptions = null;
        int i = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the field header as the field id. If
            // an id appears twice, the later read overwrites the earlier value.
            switch ((char) readHeader) {
                case 2:
                    str = ParcelUtils.readString(parcel, readHeader);
                    break;
                case 3:
                    arrayList2 = ParcelUtils.readStringList(parcel, readHeader);
                    break;
                case 4:
                    z = ParcelUtils.readBoolean(parcel, readHeader);
                    break;
                case 5:
                    launchOptions = ParcelUtils.readParcelable(parcel, readHeader, LaunchOptions.CREATOR);
                    break;
                case 6:
                    z2 = ParcelUtils.readBoolean(parcel, readHeader);
                    break;
                case 7:
                    castMediaOptions = ParcelUtils.readParcelable(parcel, readHeader, CastMediaOptions.CREATOR);
                    break;
                case 8:
                    z3 = ParcelUtils.readBoolean(parcel, readHeader);
                    break;
                case 9:
                    d = ParcelUtils.readDouble(parcel, readHeader);
                    break;
                case 10:
                    z4 = ParcelUtils.readBoolean(parcel, readHeader);
                    break;
                case 11:
                    z5 = ParcelUtils.readBoolean(parcel, readHeader);
                    break;
                case 12:
                    z6 = ParcelUtils.readBoolean(parcel, readHeader);
                    break;
                case 13:
                    arrayList = ParcelUtils.readStringList(parcel, readHeader);
                    break;
                case 14:
                    z7 = ParcelUtils.readBoolean(parcel, readHeader);
                    break;
                case 15:
                    i = ParcelUtils.readInt(parcel, readHeader);
                    break;
                case 16:
                    z8 = ParcelUtils.readBoolean(parcel, readHeader);
                    break;
                // Unrecognised ids are skipped, so data written with extra fields can still be
                // read.
                default:
                    ParcelUtils.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelUtils.finishHeader(parcel, validateObjectHeader);
        // The constructor order differs from id order; for example, the list read under id 13 is
        // the twelfth argument, while the id 3 list is the second.
        return new CastOptions(str, arrayList2, z, launchOptions, z2, castMediaOptions, z3, d, z4, z5, z6, arrayList, z7, i, z8);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Every slot in the new array starts as null.
        return new CastOptions[i];
    }
}
