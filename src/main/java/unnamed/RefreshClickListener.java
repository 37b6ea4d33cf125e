/*
 * Click handler shared by many screens. It picks its action from the runtime type of target, and
 * kind plays no part in the choice. The instanceof checks run in order and the first match wins,
 * so any target that is also a DialogFragment or Dialog must be matched above the two final
 * branches, or it would simply be dismissed. A target that matches none of the checks does
 * nothing. The actions include finishing a screen, reloading a captcha or balance, running a
 * screen's own handler, navigating to a route and signing in.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrenia.cache.widget.RxSwipeCaptcha;
import com.ralrenia.cache.ui.ai.AIAppFragment;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragment;
import com.ralrenia.cache.ui.ai.place.AiRechargeCenter;
import com.ralrenia.cache.ui.ai2.main.face.AIFaceItemsFragment;
import com.ralrenia.cache.ui.ai2.main.face.AITempSelfActivity;
import com.ralrenia.cache.ui.ai2.main.imagine.AIImagineFragment;
import com.ralrenia.cache.ui.fragment.HomeFragment;
import com.ralrenia.cache.ui.fragment.MineFragment;
import com.ralrenia.cache.ui.page.activity.WelfareDetailActivity;
import com.ralrenia.cache.ui.page.games.HomeGamesFragment;

/**
 * Refresh, back and entry buttons of several screens; target is the screen that set it. Captchas
 * and balances reload, the mine tab's sign-in signs in, back buttons close their screen, entries open their page.
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RefreshClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Copied to a local so that every branch tests and casts the same reference.
        Object t = target;
        if (t instanceof WelfareDetailActivity) {
            ((Activity) t).finish();
        } else if (t instanceof HomeGamesFragment) {
            // Registers the game account again, which reloads the game balance.
            new ClickDispatcher2(27, t).onClick(view);
        } else if (t instanceof com.ralrenia.cache.ui.ai.dialog.VerificationDialog) {
            ((com.ralrenia.cache.ui.ai.dialog.VerificationDialog) t).loadCaptcha();
        } else if (t instanceof com.ralrenia.cache.ui.ai2.dialog.VerificationDialog) {
            ((com.ralrenia.cache.ui.ai2.dialog.VerificationDialog) t).loadCaptcha();
        } else if (t instanceof AiRechargeCenter) {
            // Delegates to a static handler on the screen, passing both the screen and the clicked
            // view; the create click of AITempSelfActivity below works the same way.
            AiRechargeCenter.onRefreshClick((AiRechargeCenter) t, view);
        } else if (t instanceof AIPlaceFragment) {
            // Passes position 0 as an extra and uses the fragment's activity as the context for
            // the navigation.
            ARouter.getInstance().build("/ai/creationList").withInt("position", 0).navigation(((AIPlaceFragment) t).requireActivity());
        } else if (t instanceof AIAppFragment) {
            ((AIAppFragment) t).requireActivity().finish();
        } else if (t instanceof MineFragment) {
            // The presenter can be null, and then the tap does nothing.
            MinePresenter presenter = ((MineFragment) t).getPresenter();
            if (presenter != null) {
                presenter.signIn();
            }
        } else if (t instanceof HomeFragment) {
            Router.navigateTo("/home/game");
        } else if (t instanceof AITempSelfActivity) {
            AITempSelfActivity.dispatchCreateClick((AITempSelfActivity) t, view);
        } else if (t instanceof AIFaceItemsFragment) {
            Router.navigateTo("/activity/welfareCenter");
        } else if (t instanceof AIImagineFragment) {
            ((AIImagineFragment) t).submitDrawOrder();
        } else if (t instanceof CaptchaVerifyDialog) {
            // The captcha view may not exist yet, so start runs only when it does.
            RxSwipeCaptcha captcha = ((CaptchaVerifyDialog) t).getCaptchaView();
            if (captcha != null) {
                captcha.start();
            }
        } else if (t instanceof DialogFragment) {
            ((DialogFragment) t).dismiss();
        } else if (t instanceof Dialog) {
            ((Dialog) t).dismiss();
        }
    }
}
