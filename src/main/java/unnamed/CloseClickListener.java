/*
 * Handles one click for many screens by switching on kind, casting target to the type that case
 * expects, and then doing a single action: dismissing a dialog, opening a route, reloading a page
 * or passing the click to a static handler on the target. Each case returns right after its
 * action. Only kinds 4 and 9 share a branch. A kind with no case reaches the default branch, which
 * dismisses target only when it is a Dialog. Because each case casts, kind and target must be
 * paired correctly by whoever builds the listener, or the click throws ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.ConfigEntity;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragment;
import com.ralrenia.cache.ui.ai2.main.face.AIFaceVideoFragment;
import com.ralrenia.cache.ui.ai2.main.face.AITempSelfActivity;
import com.ralrenia.cache.ui.ai2.main.scenes.AIScenesFragment;
import com.ralrenia.cache.ui.fragment.RechargeHistoryFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by many screens: kind says what the click does and target is the screen,
 * dialog or item it does it on.
 */
public final class CloseClickListener implements View.OnClickListener {
    /**
     * Selects the switch case. A value with no case of its own, such as 3, goes to the default
     * branch.
     */
    public final int kind;
    /**
     * Cast on click to the type the chosen case expects. It stays Object so that one listener
     * class can serve dialogs, fragments, activities and movies.
     */
    public final Object target;

    public CloseClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The two creation-list cases use this route unless the channel check switches it to the
        // /ai/ route.
        String str2 = "/ai2/creationList";
        switch (kind) {
            case 2:
                Movies movies = (Movies) this.target;
                // Throws at once if the listener was built with a null movie, before any VIP check
                // runs.
                Intrinsics.checkNotNullParameter(movies, "$movies");
                // A user without VIP is sent to the purchase page, and this movie is recorded as
                // the page source. A VIP user gets no action here.
                if (!PlayerApplication.appContext.isAnyVip()) {
                    Router.navigateTo("/pay/buyVip");
                    PrefsStore.getInstance().put("page_source", "1", true);
                    // Stored together with the "1" source so that the purchase page records which
                    // movie led to it.
                    PrefsStore.getInstance().put("page_source_id", movies.getId(), true);
                    return;
                }
                return;
            case 4:
            // Both kinds close a DialogFragment, so a target of any other type fails at this cast.
            case 9:
                ((DialogFragment) target).dismiss();
                return;
            case 16:
                AIPlaceFragment aIPlaceFragment = (AIPlaceFragment) this.target;
                int i11 = AIPlaceFragment.stableFlags;
                Intrinsics.checkNotNullParameter(aIPlaceFragment, "this$0");
                AdNavigator.openMain(aIPlaceFragment.getActivity());
                return;
            case 17:
                ((com.ralrenia.cache.ui.ai.place.AIPlaceFragmentNew) target).refreshData();
                return;
            case 18:
                // The view is passed along so that the handler can read the clicked view.
                com.ralrenia.cache.ui.ai.place.AiRechargeCenter.onServiceClick((com.ralrenia.cache.ui.ai.place.AiRechargeCenter) target, view);
                return;
            case 20:
                AIFaceVideoFragment aIFaceVideoFragment = (AIFaceVideoFragment) this.target;
                int i13 = AIFaceVideoFragment.FLAGS;
                Intrinsics.checkNotNullParameter(aIFaceVideoFragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so a click on a detached fragment does not navigate.
                FragmentActivity requireActivity = aIFaceVideoFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                ARouter activityInjector = ARouter.getInstance();
                // Special channels keep the /ai2/ route and all others use /ai/. The scenes case
                // repeats this check with position 5 instead of 3.
                if (!AppConfig.isSpecialChannel()) {
                    str2 = "/ai/creationList";
                }
                activityInjector.getClass();
                // With a special channel this opens "/ai2/creationList" with position 3, and
                // otherwise "/ai/creationList" with position 3. str2 is reset for each click, so
                // the choice is made anew each time.
                ARouter.getInstance().build(str2).withInt("position", 3).navigation(requireActivity);
                return;
            case 21:
                AITempSelfActivity.dispatchDialogUploadA((AITempSelfActivity) target, view);
                return;
            case 23:
                AIScenesFragment aIScenesFragment = (AIScenesFragment) this.target;
                int i14 = AIScenesFragment.DEFAULT_TAG;
                Intrinsics.checkNotNullParameter(aIScenesFragment, "this$0");
                FragmentActivity requireActivity2 = aIScenesFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                ARouter activityInjector2 = ARouter.getInstance();
                if (!AppConfig.isSpecialChannel()) {
                    str2 = "/ai/creationList";
                }
                activityInjector2.getClass();
                // Same route choice as the face-video case, but the list opens at position 5.
                ARouter.getInstance().build(str2).withInt("position", 5).navigation(requireActivity2);
                return;
            case 27:
                ((AiGiftDialog) target).dismissDialog();
                return;
            case 28: {
                // The home screen's help button opens customer service.
                ConfigEntity config = AppCache.getConfig();
                // When no config is cached the click does nothing, with no message to the user.
                if (config != null) {
                    AdNavigator.openCustomerService(view.getContext(), config.getPayqq(), "100");
                }
                return;
            }
            case 29:
                ((RechargeHistoryFragment) target).onReload(view);
                return;
            default:
                // Any target that is not a Dialog is ignored here, and so is a null target,
                // because instanceof is false for null.
                if (target instanceof Dialog) {
                    ((Dialog) target).dismiss();
                }
        }
    }
}
