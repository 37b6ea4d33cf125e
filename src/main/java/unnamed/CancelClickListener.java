package unnamed;

import android.content.DialogInterface;

/** The cancel button of a dialog: closes it and nothing else. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
