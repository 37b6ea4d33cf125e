/*
 * Clears the main activity's showGift flag when the gift dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralrenia.cache.ui.ai2.AIMainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class GiftDismissListener2 implements DialogInterface.OnDismissListener {

    public final AIMainActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AIMainActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showGift = false;
    }

    public GiftDismissListener2(AIMainActivity aIMainActivity) {
        this.activity = aIMainActivity;
    }
}
