/*
 * Clears the AIMainActivity's showGift flag whenever the dialog is dismissed, by the user or by
 * code.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import com.ralrenia.cache.ui.ai.AIMainActivity;

public final class GiftDismissListener implements DialogInterface.OnDismissListener {

    public final AIMainActivity activity;

    public GiftDismissListener(AIMainActivity aIMainActivity) {
        this.activity = aIMainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AIMainActivity activity = this.activity;
        // A null activity throws here instead of being skipped, so the flag is never left set
        // silently.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showGift = false;
    }
}
