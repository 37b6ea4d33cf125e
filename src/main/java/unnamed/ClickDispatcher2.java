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
import com.ralrenia.cache.R$id;
import com.ralrenia.cache.apphttp.AppClient;
import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.base.AppFragment;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.MoviesComment;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.bean.Turntable;
import com.ralrenia.cache.dialog.base.BaseDialogFragment;
import com.ralrenia.cache.ui.ai.dialog.VerificationDialog;
import com.ralrenia.cache.ui.ai.main.face.AITempImageActivity;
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
import com.ralrenia.cache.ui.page.games.HomeGamesFragment$requestUserInfo$1;
import com.ralrenia.cache.ui.page.main.FunctionActivity;
import com.ralrenia.cache.ui.page.main.ProductDetailActivity;
import com.ralrenia.cache.ui.page.mine.MyShareActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * One listener class serves many screens: kind picks the branch and target holds the object that
 * branch acts on, so each kind must be paired with the type its case casts target to, or the click
 * throws ClassCastException.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 28 have their own cases; any other value, negative ones included, falls to
        // default and is treated as a ProductDetailActivity back click.
        switch (this.kind) {
            case 0: {
                SearchView searchView = (SearchView) this.target;
                // The static field is read and discarded; it only loads the class and has no
                // effect on the search view.
                int ignored = SearchView.D;
                searchView.l();
                return;
            }
            case 1: {
                AppFragment fragment = (AppFragment)this.target;
                int ignored = AppFragment.STATE_LOADING;
                // Throws if the fragment reference is null instead of failing later inside
                // onReload.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onReload(view);
                return;
            }
            case 2: {
                FolderSheet sheet = (FolderSheet)this.target;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                View noticeView = sheet.noticeView;
                if (noticeView != null) {
                    noticeView.setVisibility(View.VISIBLE);
                }
                // The clicked view hides itself after revealing the notice, so it is hidden even
                // when noticeView is null.
                view.setVisibility(View.GONE);
                return;
            }
            case 3: {
                BaseDialogFragment dialog = (InfoDialog)this.target;
                int ignored = InfoDialog.DEFAULT_FLAG;
                dialog.dismiss();
                return;
            }
            case 4: {
                BaseDialogFragment dialog = (HintDialog)this.target;
                int ignored = HintDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            case 5: {
                CommentDetailDialog dialog = (CommentDetailDialog) this.target;
                MoviesComment comment = dialog.comment;
                // Liking is one-way: a comment already marked is_up == 1 is left alone, so
                // repeated clicks neither raise the count nor send another request.
                if (comment.getIs_up() != 1) {
                    comment.setIs_up(1);
                    // The count is bumped locally before the request is sent, so the screen
                    // updates at once; nothing here rolls it back if the request fails.
                    comment.setUp_num(comment.getUp_num() + 1);
                    TextUtil.setText(dialog.likeCountView, "" + comment.getUp_num());
                    // is_up was set to 1 just above, so this always picks the liked icon.
                    dialog.likeView.setImageResource(comment.getIs_up() == 1 ?
                            R.drawable.ic_comment_dz : R.drawable.ic_comment_ndz);

                    String commentId = "" + comment.getId();
                    Context context = dialog.context;
                    ApiCall<BaseEntity<Object>> request = ApiClient.getService().likeComment(dialog.videoId, commentId);
                    // The dialog's context must be an RxAppCompatActivity, or the cast throws;
                    // binding to it ties the request to that activity's lifecycle.
                    RequestHelper.bindToLifecycle((RxAppCompatActivity) context, request).subscribe(new LikeObserver((Activity) context));
                }
                return;
            }
            case 6: {
                Dialog dialog = (SimpleDialog) this.target;
                int ignored = SimpleDialog.DEFAULT_FLAG;
                dialog.dismiss();
                return;
            }
            case 7: {
                // The listener must be an ActionDispatcher whose target is a MyShareActivity; the
                // copy option is reported as if the user had picked it from the dialog.
                ShareOptionsDialog.OnItemSelectedListener listener = ((ShareOptionsDialog) this.target).listener;
                String str = ResUtil.getString(R.string.dialog_share_copy);
                MyShareActivity.onDialogItemSelected((MyShareActivity)((ActionDispatcher) listener).target, str);
                return;
            }
            case 8: {
                Dialog dialog = (MessageDialog)this.target;
                int ignored = MessageDialog.DEFAULT_FLAG;
                dialog.dismiss();
                return;
            }
            case 9: {
                BaseDialog dialog = (VerificationDialog)this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.close();
                return;
            }
            case 10: {
                AITempImageActivity.onBtnCreationClick((AITempImageActivity) this.target, view);
                return;
            }
            case 11: {
                AITempSelfActivity.onCreationRefreshA((AITempSelfActivity) this.target, view);
                return;
            }
            case 12: {
                AIPlaceFragment fragment = (AIPlaceFragment) this.target;
                int ignored = AIPlaceFragment.initialIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Visitors go to the login route and nothing is requested; only signed-in users
                // get the spin and the token fetch.
                if (PlayerApplication.appContext.isVisitor()) {
                    Router.navigate("/app/login");
                } else {
                    // One full turn of the refresh icon, from 0 to 360 degrees, started before the
                    // token request so the user sees the click at once.
                    ObjectAnimator ivRefreshAnim = ObjectAnimator.ofFloat((ImageView) fragment._$_findCachedViewById(R$id.iv_refresh), ImageView.ROTATION,
                            new float[]{0.0F, 360.0F});
                    ivRefreshAnim.start();
                    AiTokenCallback callback = new AiTokenCallback(fragment);
                    // The session token is read on every click, so a token changed since the
                    // screen opened is used.
                    String token = SessionStore.getToken();
                    AIPresenter$aiToken$1 newCallback = new AIPresenter$aiToken$1(token, callback);
                    AppFirstClient.INSTANCE.request(fragment, "/api/v2/ai/getToken", newCallback);
                }
                return;
            }
            case 13: {
                BaseDialog dialog = (com.ralrenia.cache.ui.ai2.dialog.VerificationDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.close();
                return;
            }
            case 14: {
                com.ralrenia.cache.ui.ai2.main.face.AITempImageActivity.onCreateClick(
                        (com.ralrenia.cache.ui.ai2.main.face.AITempImageActivity) this.target, view);
                return;
            }
            case 15: {
                com.ralrenia.cache.ui.ai2.main.face.AITempSelfActivity.initViewsPresenterBClick(
                        (com.ralrenia.cache.ui.ai2.main.face.AITempSelfActivity) this.target, view);
                return;
            }
            case 16: {
                AIImagineFragment fragment = (AIImagineFragment) this.target;
                int ignored = AIImagineFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Selected tags are reset to a new empty list before generating, so this click
                // generates with no tags.
                SharedState.selectedTags.setValue(new ArrayList<>());
                fragment.generateWithSelectedTags();
                return;
            }
            case 17: {
                AIUndressFragment fragment = (AIUndressFragment) this.target;
                int ignored = AIUndressFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                UndressPresenter presenter = fragment.presenter;
                if (presenter != null) {
                    presenter.refresh();
                    return;
                } else {
                    // An unset presenter is a hard error: the click throws instead of doing
                    // nothing.
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            }
            case 18: {
                AIMyShareActivity.onCopyPromoClick((AIMyShareActivity) this.target, view);
                return;
            }
            case 19: {
                AiRechargeCenter.onRefreshClick((AiRechargeCenter) this.target, view);
                return;
            }
            case 20: {
                AIVipFragment fragment = (AIVipFragment) this.target;
                int ignored = AIVipFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                ActivityInjector router = ActivityInjector.getInstance();
                // The route follows the AI build setting, and the list always opens at position 0.
                String path = AppConfig.useAi2() ?
                        "/ai2/creationList" : "/ai/creationList";
                router.getClass();
                ActivityInjector.build(path)
                        .withInt("position", 0).navigation(requireActivity);
                return;
            }
            case 21: {
                PopupController controller = (PopupController) this.target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                // A non-cancelable popup ignores the click and stays open.
                if (controller.cancelable) {
                    controller.dismiss();
                    return;
                }
                return;
            }
            case 22: {
                Turntable turntable = (Turntable) this.target;
                int ignored = HomeFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(turntable, "$turntable");
                // Opens the turntable's own H5 page with a fixed title and type 8; a null or empty
                // URL is passed on unchanged.
                AdNavigator.openWebPage(turntable.getTurntable_h5_url(), "转盘抽奖", 8);
                return;
            }
            case 23: {
                MineFragment fragment = (MineFragment)this.target;
                int ignored = MineFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Asks for the camera permission; the callback handles both grant and denial, so
                // this branch does nothing else.
                com.blankj.utilcode.util.c permissionUtil = new com.blankj.utilcode.util.c(new String[]{"CAMERA"});
                permissionUtil.b_3 = new CameraPermissionCallback(fragment);
                permissionUtil.b();
                return;
            }
            case 24: {
                CollectLongVideoFragment fragment = (CollectLongVideoFragment)this.target;
                int ignored = CollectLongVideoFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BaseQuickAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    Collection<SheetFolder> data = adapter.getData();
                    if (data != null) {
                        Iterator<SheetFolder> iterator = data.iterator();
                        while (iterator.hasNext()) {
                            SheetFolder temp = iterator.next();
                            // Every item copies the state of the "all" box; if the box is missing,
                            // every item is unchecked. The box is looked up once per item, which
                            // is repeated but gives the same result.
                            CheckBox checkbox = (CheckBox) fragment._$_findCachedViewById(R$id.rbAll);
                            boolean checked = checkbox != null && checkbox.isChecked();
                            temp.setCheck(checked);
                        }
                    }
                }
                RecyclerView.Adapter recyclerAdapter = fragment.adapter;
                if (recyclerAdapter != null) {
                    // The adapter is refreshed even when no items changed, so the list always
                    // redraws after a click.
                    recyclerAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 25: {
                MyFootprintFragment fragment = (MyFootprintFragment) this.target;
                int ignored = MyFootprintFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.requireActivity();
                activity.finish();
                return;
            }
            case 26: {
                WelfareCenterActivity.onDateClick((WelfareCenterActivity) this.target, view);
                return;
            }
            case 27: {
                HomeGamesFragment fragment = (HomeGamesFragment) this.target;
                int ignored = HomeGamesFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                GamesPresenter instance = GamesPresenter.instance;
                HomeGamesFragment$requestUserInfo$1 callback = new HomeGamesFragment$requestUserInfo$1(fragment);
                // Registers the game account through the shared GamesPresenter; the callback then
                // requests the user info for this fragment.
                AppClient.INSTANCE.request(instance, "/api/v2/game/register", callback);
                return;
            }
            case 28: {
                FunctionActivity.openMySheetFolder((FunctionActivity) this.target, view);
                return;
            }
            default: {
                ProductDetailActivity.onBackClick((ProductDetailActivity) this.target, view);
                return;
            }
        }
    }

    public ClickDispatcher2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
