package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrenia.cache.bean.ConfigEntity;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.ai2.main.face.AITempSelfActivity;
import com.ralrenia.cache.ui.fragment.RechargeHistoryFragment;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;

/**
 * Click listener shared by many screens: kind says what the click does and target is the screen,
 * dialog or item it does it on.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CloseClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                // The pay notice over a locked preview opens the movie, where it can be bought.
                MoviesDetailActivity.startViewMovie(view.getContext(), ((Movies) target).getId());
                return;
            case 4:
            case 9:
                ((DialogFragment) target).dismiss();
                return;
            case 16:
                Router.navigate("/app/watchActivity");
                return;
            case 17:
                ((com.ralrenia.cache.ui.ai.place.AIPlaceFragmentNew) target).refreshData();
                return;
            case 18:
                com.ralrenia.cache.ui.ai.place.AiRechargeCenter.onServiceClick((com.ralrenia.cache.ui.ai.place.AiRechargeCenter) target, view);
                return;
            case 20:
                // The work records of video face swap.
                ARouter.getInstance().build("/ai2/creationList").withInt("position", 3).navigation(((Fragment) target).requireActivity());
                return;
            case 21:
                AITempSelfActivity.dispatchDialogUploadA((AITempSelfActivity) target, view);
                return;
            case 23:
                // The work records of scene videos.
                ARouter.getInstance().build("/ai2/creationList").withInt("position", 3).navigation(((Fragment) target).requireActivity());
                return;
            case 27:
                ((AiGiftDialog) target).dismissDialog();
                return;
            case 28: {
                // The home screen's help button opens customer service.
                ConfigEntity config = AppCache.getConfig();
                if (config != null) {
                    AdNavigator.openCustomerService(view.getContext(), config.getPayqq(), "100");
                }
                return;
            }
            case 29:
                ((RechargeHistoryFragment) target).onReload(view);
                return;
            default:
                if (target instanceof Dialog) {
                    ((Dialog) target).dismiss();
                }
        }
    }
}
