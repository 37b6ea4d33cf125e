/*
 * Rebuilds a WebImage from a Parcel. The header gives the end position, and tagged fields are read
 * in a loop until that position. Fields 1, 3 and 4 are read as ints and field 2 as a Uri, any
 * other id is skipped, and the image is constructed from the collected values.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;

public final class WebImageCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils.validateObjectHeader(parcel);
        int i = 0;
        // The uri stays null and the ints stay 0 when their fields are absent.
        Uri uri = null;
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 1) {
                i = ParcelUtils.readInt(parcel, header);
            } else if (fieldId == 2) {
                // The Uri is built through Uri.CREATOR from the field's bytes.
                uri = (Uri) ParcelUtils.createParcelable(parcel, header, Uri.CREATOR);
            } else if (fieldId == 3) {
                i2 = ParcelUtils.readInt(parcel, header);
            } else if (fieldId != 4) {
                ParcelUtils.skipUnknownField(parcel, header);
            } else {
                i3 = ParcelUtils.readInt(parcel, header);
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new WebImage(i, uri, i2, i3);
    }

    @Override
    public final Object[] newArray(int i) {
        // Elements start null; Parcel uses this when reading WebImage arrays.
        return new WebImage[i];
    }
}
