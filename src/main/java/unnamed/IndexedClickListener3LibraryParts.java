/*
 * Routes a click to one action chosen by type and applies it to target, whose class the type
 * decides. Types 0 to 9 pass the click to a static handler on the matching screen. Types 12 and 14
 * report to a dialog's listener, and repeated rapid calls are ignored. Every other type steps a
 * counter on a camera view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.ralrenia.cache.ui.page.main.StarDetailActivity;
import com.ralrenia.cache.ui.page.main.TagActivityNew;
import com.ralrenia.cache.ui.page.main.UserMangerActivity;
import com.ralrenia.cache.ui.page.mine.AIMyShareActivity;
import com.ralrenia.cache.ui.page.mine.MyShareActivity;
import com.ralrenia.cache.ui.page.mine.MySheetDetailActivity;
import com.ralrenia.cache.ui.page.seckill.SeckillDetailActivity;
import com.luck.lib.camerax.CustomCameraView;
import kotlin.jvm.functions.Function0;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in IndexedClickListener3.java: PictureSelector camerax's flash-mode click, and app
// clicks that no code in the tree routes here any more (their screens set the listeners inline,
// or the dialogs and static entry points they name are not in the tree).
final class IndexedClickListener3LibraryParts implements View.OnClickListener {
    /**
     * Only 0, 2, 3, 4, 5, 6, 9, 12 and 14 have their own branch. Any other value goes to the
     * default branch, so its target must be a CustomCameraView.
     */
    public final int type;
    public final Object target;

    IndexedClickListener3LibraryParts(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                StarDetailActivity.onAllVideosClick((StarDetailActivity) obj, view);
                return;
            case 2:
                TagActivityNew.resetSelection((TagActivityNew) obj, view);
                return;
            case 3:
                UserMangerActivity.onSexClick((UserMangerActivity) obj, view);
                return;
            case 4:
                AIMyShareActivity.onMoreClick((AIMyShareActivity) obj, view);
                return;
            case 5:
                MyShareActivity.onCopyClick((MyShareActivity) obj, view);
                return;
            case 6:
                MySheetDetailActivity.onMoveClicked((MySheetDetailActivity) obj, view);
                return;
            case 9:
                SeckillDetailActivity.finishOnBackClick((SeckillDetailActivity) obj, view);
                return;
            case 12:
                TipsDialog tipsDialog = (TipsDialog) obj;
                int tipsStability = TipsDialog.STABILITY;
                if (ListUtils.isRapidCall()) {
                    return;
                }
                TipsDialog.Listener listener = tipsDialog.listener;
                if (listener != null) {
                    Function0 clickInterface = (Function0) ((ForwardingCallback) listener).first;
                    // The listener is expected to be a ForwardingCallback whose first value is the
                    // click action and whose second is the dialog to close.
                    Dialog dialog = (TipsDialog) ((ForwardingCallback) listener).second;
                    ParamChecks.checkNotNull(clickInterface, "$clickInterface");
                    ParamChecks.checkNotNull(dialog, "$tipsDialog");
                    // The action runs before the dismiss, so it still sees the dialog while it is
                    // open. When the listener is null, the click does nothing.
                    clickInterface.invoke();
                    dialog.dismiss();
                    return;
                }
                return;
            case 14:
                RestartDialog restartDialog = (RestartDialog) obj;
                int restartStability = RestartDialog.STABILITY;
                if (ListUtils.isRapidCall()) {
                    return;
                }
                RestartDialog.RestartListener restartListener = restartDialog.listener;
                if (restartListener != null) {
                    // Only onRestart is called here; the dialog is not dismissed by this branch.
                    restartListener.onRestart();
                    return;
                }
                return;
            default:
                CustomCameraView customCameraView = (CustomCameraView) obj;
                // Counts up through 33, 34 and 35 in a loop. For example, 35 becomes 36, which is
                // over the limit and is set back to 33. The new value is stored before o() is
                // called.
                int next = customCameraView.a + 1;
                customCameraView.a = next;
                if (next > 35) {
                    customCameraView.a = 33;
                }
                customCameraView.o();
                return;
        }
    }
}
