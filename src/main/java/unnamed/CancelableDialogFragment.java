/*
 * DialogFragment that shows a caller-supplied Dialog and forwards cancel events to an optional
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class CancelableDialogFragment extends DialogFragment {

  public Dialog dialog;

  public AlertDialog fallbackDialog;

  public DialogInterface.OnCancelListener cancelListener;

  /**
   * Notifies cancelListener only when one is set; with a null listener, cancelling reports
   * nothing.
   */
  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
    if (onCancelListener != null) {
      onCancelListener.onCancel(dialogInterface);
    }
  }

  // Without a supplied dialog, an empty placeholder dialog is created once and reused
  @Override
  public final Dialog onCreateDialog(Bundle bundle) {
    Dialog dialog = this.dialog;
    if (dialog == null) {
      // When no dialog was supplied, the fragment is marked as not showing its dialog before the
      // placeholder is handed back.
      setShowsDialog(false);
      if (this.fallbackDialog == null) {
        Context context = getContext();
        Router.checkNotNull(context);
        this.fallbackDialog = new AlertDialog.Builder(context).create();
      }
      return this.fallbackDialog;
    }
    return dialog;
  }

  @Override
  public final void show(FragmentManager fragmentManager, String str) {
    super.show(fragmentManager, str);
  }
}
