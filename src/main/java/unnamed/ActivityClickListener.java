/*
 * Sends a view click to one of two static handlers on the face activity; the kind fixed at
 * construction picks which one.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.ai2.main.face.AITempSelfActivity;

public final class ActivityClickListener implements android.view.View.OnClickListener {

    public final int kind;

    public final AITempSelfActivity activity;

    public ActivityClickListener(AITempSelfActivity aITempSelfActivity, int i) {
        this.kind = i;
        this.activity = aITempSelfActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        AITempSelfActivity aITempSelfActivity = this.activity;
        // Kind 0 goes to the presenter click handler. Every other value, not just 1, falls through
        // to the upload dialog handler, so an unexpected kind still triggers an upload dialog.
        switch (i) {
            case 0:
                AITempSelfActivity.dispatchPresenterAClick(aITempSelfActivity, view);
                return;
            default:
                AITempSelfActivity.dispatchDialogUploadB(aITempSelfActivity, view);
                return;
        }
    }
}
