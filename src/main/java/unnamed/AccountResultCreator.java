/*
 * Rebuilds a value from a Parcel in the length-prefixed field format: the object header gives the
 * end position, each field header is read and dispatched by its id until that end, and the four
 * decoded values go to the zat constructor.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.zat;

public final class AccountResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int version = 0;
        Account account = null;
        GoogleSignInAccount googleSignInAccount = null;
        int sessionId = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id; ids 1 to 4 fill version, account,
            // sessionId and googleSignInAccount in whatever order they arrive, and absent fields
            // keep 0 or null.
            char fieldId = (char) header;
            if (fieldId == 1) {
                version = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                account = ParcelReader.readParcelable(parcel, header, Account.CREATOR);
            } else if (fieldId != 3) {
                if (fieldId != 4) {
                    // Unknown ids are skipped using their header, so reading stays aligned on the
                    // next field.
                    ParcelReader.skipField(parcel, header);
                } else {
                    googleSignInAccount = ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                }
            } else {
                sessionId = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new zat(version, account, sessionId, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zat[size];
    }
}
