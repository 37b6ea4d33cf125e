/*
 * Routes one kind of click to many screens and dialogs: the integer kind set at construction picks
 * a switch branch, and that branch casts the stored target to the type it expects. Each handled
 * branch either dismisses a dialog, forwards the click to a method on the target, updates local
 * state and sends a request, or starts a navigation. Kinds with no case do nothing. Kind and
 * target must be paired correctly by whoever builds the listener, because a mismatched target
 * throws ClassCastException only when the click happens.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.search.SearchView;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.apphttp.AppClient;
import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.base.AppFragment;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.MoviesComment;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.bean.Turntable;
import com.ralrenia.cache.dialog.base.BaseDialogFragment;
import com.ralrenia.cache.ui.ai.dialog.VerificationDialog;

import com.ralrenia.cache.ui.ai.main.face.AITempSelfActivity;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragment;
import com.ralrenia.cache.ui.ai2.main.imagine.AIImagineFragment;
import com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment;
import com.ralrenia.cache.ui.ai2.place.AIMyShareActivity;
import com.ralrenia.cache.ui.ai2.place.AiRechargeCenter;
import com.ralrenia.cache.ui.ai2.vip.AIVipFragment;
import com.ralrenia.cache.ui.fragment.HomeFragment;
import com.ralrenia.cache.ui.fragment.MineFragment;
import com.ralrenia.cache.ui.fragment.collect.CollectLongVideoFragment;
import com.ralrenia.cache.ui.fragment.mine.MyFootprintFragment;
import com.ralrenia.cache.ui.page.activity.WelfareCenterActivity;
import com.ralrenia.cache.ui.page.ai.AIPresenter$aiToken$1;
import com.ralrenia.cache.ui.page.games.GamesPresenter;
import com.ralrenia.cache.ui.page.games.HomeGamesFragment;

import com.ralrenia.cache.ui.page.main.FunctionActivity;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import com.alibaba.android.arouter.launcher.ARouter;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick; a value with no case, such as 2 or 27, makes the click
     * do nothing.
     */
    public final int kind;
    /**
     * What the chosen branch acts on; its runtime type must match the cast in that branch.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                AppFragment fragment = (AppFragment)this.target;
                int ignored = AppFragment.STATE_LOADING;
                // checkNotNullParameter throws if target is null, so a null target fails here
                // rather than inside onReload.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onReload(view);
                return;
            }
            case 5: {
                CommentDetailDialog dialog = (CommentDetailDialog) this.target;
                MoviesComment comment = dialog.comment;
                // A like is only added once: if the comment is already marked as liked, the click
                // changes nothing and sends no request.
                if (comment.getIs_up() != 1) {
                    comment.setIs_up(1);
                    // Local state changes before the request is sent, so the count shown updates
                    // at once; for example up_num 4 becomes 5 and the label shows "5".
                    comment.setUp_num(comment.getUp_num() + 1);
                    TextUtil.setTextIfPresent(dialog.likeCountView, "" + comment.getUp_num());
                    // Because is_up was just set to 1, this always picks the liked icon.
                    dialog.likeView.setImageResource(comment.getIs_up() == 1 ?
                            R.drawable.ic_comment_dz : R.drawable.ic_comment_ndz);

                    String commentId = "" + comment.getId();
                    Context context = dialog.context;
                    Observable<BaseEntity<Object>> request = ApiClient.getService().likeComment(dialog.videoId, commentId);
                    // The dialog's context is cast to both RxAppCompatActivity and Activity, so it
                    // must be such an activity; the request is bound to its lifecycle.
                    RequestHelper.bindToLifecycle((RxAppCompatActivity) context, request).subscribe(new LikeObserver((Activity) context));
                }
                return;
            }
            case 8: {
                Dialog dialog = (Dialog)this.target;
                dialog.dismiss();
                return;
            }
            case 9: {
                BaseDialog dialog = (VerificationDialog)this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissDialog();
                return;
            }
            case 12: {
                AIPlaceFragment fragment = (AIPlaceFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Visitors are sent to the login route instead of fetching a token.
                if (PlayerApplication.appContext.isVisitor()) {
                    Router.navigate("/app/login");
                } else {
                    // Spins the refresh icon one full turn as feedback while the token request
                    // runs.
                    ObjectAnimator ivRefreshAnim = ObjectAnimator.ofFloat((ImageView) fragment._$_findCachedViewById(R.id.iv_refresh), ImageView.ROTATION,
                            new float[]{0.0F, 360.0F});
                    ivRefreshAnim.start();
                    AiTokenCallback callback = new AiTokenCallback(fragment);
                    String token = SessionStore.getToken();
                    // Wraps the stored session token and the fragment's callback into the callback
                    // used by the request below.
                    AIPresenter$aiToken$1 newCallback = new AIPresenter$aiToken$1(token, callback);
                    ApiRequest.INSTANCE.request(AppFirstClient.INSTANCE, fragment, "/api/v2/ai/getToken", newCallback);
                }
                return;
            }
            case 13: {
                BaseDialog dialog = (com.ralrenia.cache.ui.ai2.dialog.VerificationDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissDialog();
                return;
            }
            case 15: {
                com.ralrenia.cache.ui.ai2.main.face.AITempSelfActivity.dispatchPresenterBClick(
                        (com.ralrenia.cache.ui.ai2.main.face.AITempSelfActivity) this.target, view);
                return;
            }
            case 16: {
                AIImagineFragment fragment = (AIImagineFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Resets the shared selected tags to an empty list before calling
                // generateWithSelectedTags on the fragment.
                SharedState.selectedTags.setValue(new ArrayList<>());
                fragment.generateWithSelectedTags();
                return;
            }
            case 19: {
                AiRechargeCenter.onRefreshClick((AiRechargeCenter) this.target, view);
                return;
            }
            case 20: {
                AIVipFragment fragment = (AIVipFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                ARouter router = ARouter.getInstance();
                // The route depends on which AI mode the app config reports; either route opens at
                // position 0 inside the fragment's activity.
                String path = AppConfig.isAi2() ?
                        "/ai2/creationList" : "/ai/creationList";
                router.getClass();
                ARouter.getInstance().build(path)
                        .withInt("position", 0).navigation(requireActivity);
                return;
            }
            case 22: {
                Turntable turntable = (Turntable) this.target;
                int ignored = HomeFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(turntable, "$turntable");
                // Opens the turntable's H5 URL with a fixed page title and the value 8.
                AdNavigator.openWebPageWithDefaults(turntable.getTurntable_h5_url(), "转盘抽奖", 8);
                return;
            }
            case 23: {
                MineFragment fragment = (MineFragment)this.target;
                int ignored = MineFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Asks for the camera permission; what follows a grant or a denial is left to
                // CameraPermissionCallback for this fragment.
                com.blankj.utilcode.util.PermissionUtils.permission("CAMERA")
                        .callback(new CameraPermissionCallback(fragment)).request();
                return;
            }
            case 25: {
                MyFootprintFragment fragment = (MyFootprintFragment) this.target;
                int ignored = MyFootprintFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.requireActivity();
                // Finishing the host activity closes this screen together with every fragment it
                // holds.
                activity.finish();
                return;
            }
            case 28: {
                FunctionActivity.openMySheetFolder((FunctionActivity) this.target, view);
                return;
            }
        }
    }

    /**
     * Nothing here ties kind to target type; the pairing is only tested when a click casts target.
     */
    public ClickDispatcher2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
