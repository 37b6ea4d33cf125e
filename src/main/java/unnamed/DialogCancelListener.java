/*
 * Button click listener that cancels the dialog held by its DialogHolder and then clears the
 * holder's reference to it.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final DialogHolder owner;

    public DialogCancelListener(DialogHolder dialogHolder) {
        this.owner = dialogHolder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogHolder dialogHolder = this.owner;
        Dialog dialog = dialogHolder.dialog;
        if (dialog != null) {
            dialog.cancel();
            // Clearing the field turns a repeated click into a no-op, because the null check then
            // skips the cancel.
            dialogHolder.dialog = null;
        }
    }
}
