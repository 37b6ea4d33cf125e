package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrenia.cache.ui.ai2.main.face.AITempSelfActivity;

/**
 * Clicks of the AI pages, chosen by kind: 3 opens login, 0 picks the A picture of the custom face
 * swap, 1 opens its creation records, 17 closes the recharge gift dialog.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind) {
        this(kind, null);
    }

    public IndexedClickListener(Object target, int kind) {
        this(kind, target);
    }

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AITempSelfActivity.initViewsPresenterAClickSecond((AITempSelfActivity) target, view);
                return;
            case 1:
                ARouter.getInstance().build("/ai2/creationList").withInt("position", 4).navigation((AITempSelfActivity) target);
                return;
            case 3:
                Router.navigate("/app/login");
                return;
            case 17:
                ((DialogFragment) target).dismiss();
                return;
            default:
        }
    }
}
