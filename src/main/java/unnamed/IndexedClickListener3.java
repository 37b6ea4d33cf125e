package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.widget.NestedScrollView;

import com.ralrenia.cache.activity.SingleFragmentActivity;
import com.ralrenia.cache.ui.page.main.StarDetailActivity;
import com.ralrenia.cache.ui.page.main.StarsActivity;
import com.ralrenia.cache.ui.page.main.TagActivityNew;
import com.ralrenia.cache.ui.page.main.UserMangerActivity;
import com.ralrenia.cache.ui.page.mine.AIMyShareActivity;
import com.ralrenia.cache.ui.page.mine.MyShareActivity;
import com.ralrenia.cache.ui.page.mine.MySheetDetailActivity;
import com.ralrenia.cache.ui.page.mine.MySheetFolderActivity;
import com.ralrenia.cache.ui.page.mine.MySheetFolderActivityV2;
import com.ralrenia.cache.ui.page.seckill.SeckillDetailActivity;
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment;
import com.ralrenia.cache.ui.widget.CommonFooterView;
import com.luck.lib.camerax.CustomCameraView;

/**
 * One listener class serves many views: type picks the handler, and target must be of the matching
 * class or the cast throws ClassCastException.
 */
public final class IndexedClickListener3 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public IndexedClickListener3(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        // Types 0 to 14 are matched; any other value treats the target as a CustomCameraView.
        switch (i) {
            case 0:
                StarDetailActivity.onAllVideosClick((StarDetailActivity) obj, view);
                return;
            case 1:
                StarsActivity.onResetClick((StarsActivity) obj, view);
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
            case 7:
                MySheetFolderActivity.onDeleteClick((MySheetFolderActivity) obj, view);
                return;
            case 8:
                MySheetFolderActivityV2.onOpenDialogClick((MySheetFolderActivityV2) obj, view);
                return;
            case 9:
                SeckillDetailActivity.finishOnBackClick((SeckillDetailActivity) obj, view);
                return;
            case 10:
                ShortVideoFragment shortVideoFragment = (ShortVideoFragment) obj;
                int mode = ShortVideoFragment.MODE_NONE;
                ParamChecks.checkNotNull(shortVideoFragment, "this$0");
                // Goes back only when the host is a SingleFragmentActivity; in any other host the
                // click does nothing.
                if (shortVideoFragment.getActivity() instanceof SingleFragmentActivity) {
                    ComponentActivity activity = shortVideoFragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            case 11:
                CommonFooterView commonFooterView = (CommonFooterView) obj;
                NestedScrollView nestedScrollView = commonFooterView.scrollView;
                // Prefers the scroll view; with none, the list must be present and scrolls to
                // position 0.
                if (nestedScrollView != null) {
                    nestedScrollView.g(33);
                    return;
                } else {
                    commonFooterView.listView.smoothScrollToPosition(0);
                    return;
                }
            case 12:
                TipsDialog tipsDialog = (TipsDialog) obj;
                int tipsStability = TipsDialog.STABILITY;
                // Repeated rapid clicks are dropped here, and the listener is only reached after
                // this check.
                if (ListUtils.isRapidCall()) {
                    return;
                }
                TipsDialog.Listener listener = tipsDialog.listener;
                if (listener != null) {
                    // The listener must be a ForwardingCallback or the cast throws; the callback
                    // runs before the dialog is dismissed.
                    NoArgFunction clickInterface = (NoArgFunction) ((ForwardingCallback) listener).first;
                    Dialog dialog = (TipsDialog) ((ForwardingCallback) listener).second;
                    ParamChecks.checkNotNull(clickInterface, "$clickInterface");
                    ParamChecks.checkNotNull(dialog, "$tipsDialog");
                    clickInterface.invoke();
                    dialog.dismiss();
                    return;
                }
                return;
            case 13:
                FloatMenuAdapter floatMenuAdapter = (FloatMenuAdapter) obj;
                ParamChecks.checkNotNull(floatMenuAdapter, "this$0");
                // Reports position 0 with a fixed label; the adapter's listener must be set.
                floatMenuAdapter.listener.onItemClick(0, "刷新");
                return;
            case 14:
                RestartDialog restartDialog = (RestartDialog) obj;
                int restartStability = RestartDialog.STABILITY;
                // Same rapid-click guard as type 12, checked before the restart listener.
                if (ListUtils.isRapidCall()) {
                    return;
                }
                RestartDialog.RestartListener restartListener = restartDialog.listener;
                if (restartListener != null) {
                    restartListener.onRestart();
                    return;
                }
                return;
            default:
                CustomCameraView customCameraView = (CustomCameraView) obj;
                // Steps the counter; going past 35 wraps it to 33, so from 33 it cycles 33, 34,
                // 35. Values below 33 just count up.
                int next = customCameraView.a + 1;
                customCameraView.a = next;
                if (next > 35) {
                    customCameraView.a = 33;
                }
                // Runs after the counter changes, so o() sees the new value.
                customCameraView.o();
                return;
        }
    }
}
