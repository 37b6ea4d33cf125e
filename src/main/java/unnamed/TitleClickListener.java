package unnamed;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment;

/**
 * "Creation records" in the title of the undress page opens the records on its tab.
 */
public final class TitleClickListener implements View.OnClickListener {
    public final int kind;
    public final AIUndressFragment fragment;

    public TitleClickListener(int kind, AIUndressFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ARouter.getInstance().build("/ai2/creationList").withInt("position", 1).navigation(fragment.requireActivity());
    }
}
