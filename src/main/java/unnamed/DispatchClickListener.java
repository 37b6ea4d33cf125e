/*
 * One click listener class serves many screens. The constructor stores an integer kind and a
 * target object, and onClick switches on the kind, casts the target to the type that case expects
 * and runs that screen's action. The actions reset tag selections, post a comment, dismiss or open
 * dialogs, navigate with ARouter, start a payment, or call a static handler on the target's class.
 * Whoever creates the listener must pair each kind with a target of the matching type, or the
 * click fails with ClassCastException. A kind with no case does nothing.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralrenia.cache.bean.MoviesTag;
import com.ralrenia.cache.bean.VideoTag;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.MessagePopBean;
import com.ralrenia.cache.bean.RechargeItem;
import com.ralrenia.cache.dialog.VipPayTipsDialog;
import com.ralrenia.cache.ui.ai.main.imagine.AIImagineFragment;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragment;
import com.ralrenia.cache.ui.ai.vip.PayDialog$onConfirm$1;
import com.ralrenia.cache.ui.ai2.place.AiRechargeCenter;
import com.ralrenia.cache.ui.page.games.GamePurseActivity;
import com.ralrenia.cache.ui.page.games.HomeGamesFragment;
import com.ralrenia.cache.ui.page.login.LoginBYActivity;
import com.ralrenia.cache.ui.page.main.FunctionActivity;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.internal.Intrinsics;
import com.alibaba.android.arouter.launcher.ARouter;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; only kinds 4 to 7, 10, 12, 13, 17 to 22 and 26 do anything.
     */
    public final int kind;
    /**
     * The object the chosen case acts on; its runtime type must match the cast in that kind's
     * case.
     */
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Boolean bool;
        String str;
        switch (this.kind) {
            // Resets the tag picker. It clears the selected set and restores the commit button
            // label, then expands every group, unselects each VideoTag, zeroes each MoviesTag
            // count and redraws the list. With no tag adapter, only the selected set and the label
            // are reset.
            case 26:
                Adapter adapter = (Adapter) this.target;
                int tagFlag = Adapter.defaultFlag;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.selectedItems.clear();
                ((Button) adapter._$_findCachedViewById(f4bzgksh10.onci.q6l5agx.R.id.btnCommit)).setText("确认");
                BaseQuickAdapter baseQuickAdapter = adapter.tagAdapter;
                if (baseQuickAdapter != null) {
                    baseQuickAdapter.expandAll();
                    BaseQuickAdapter baseQuickAdapter2 = adapter.tagAdapter;
                    if (baseQuickAdapter2 != null) {
                        Iterable<MultiItemEntity> data = baseQuickAdapter2.getData();
                        if (data != null) {
                            for (MultiItemEntity entity : data) {
                                if (entity instanceof VideoTag) {
                                    ((VideoTag) entity).setSelected(false);
                                }
                                if (entity instanceof MoviesTag) {
                                    ((MoviesTag) entity).setSelectedCount(0);
                                }
                            }
                        }
                    }
                    RecyclerView.Adapter<?> recyclerAdapter = adapter.tagAdapter;
                    if (recyclerAdapter != null) {
                        // A single full refresh after the loop redraws every row the loop changed.
                        recyclerAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            // Visitors are sent to the login route instead of posting. Logged-in users get a toast
            // when the reply is empty; otherwise the text is posted.
            case 4:
                CommentDetailDialog commentDetailDialog = (CommentDetailDialog) this.target;
                commentDetailDialog.getClass();
                if (!PlayerApplication.appContext.isVisitor()) {
                    String content = commentDetailDialog.replyInput.getText().toString();
                    // TextUtils.isEmpty treats only zero-length text as empty, so input made only
                    // of spaces is still posted.
                    if (TextUtils.isEmpty(content)) {
                        String string = commentDetailDialog.context.getString(R.string.edit_empty_tips);
                        ToastUtil.show(commentDetailDialog.context, string);
                        return;
                    }
                    commentDetailDialog.postComment(content);
                    return;
                }
                Router.navigateTo("/app/login");
                return;
            case 5:
                MessageDialog messageDialog = (MessageDialog) this.target;
                messageDialog.dismiss();
                return;
            // Opens a new comment dialog for the fragment's sourceId and videoId, shown as a child
            // of the fragment under the tag "inputDialog".
            case 6:
                CommentDialogFragment inputEntryFragment = (CommentDialogFragment) this.target;
                int inputFlag = CommentDialogFragment.DEFAULT_VALUE;
                CommentDialog inputDialog = new CommentDialog(inputEntryFragment.sourceId, inputEntryFragment.videoId);
                inputDialog.show(inputEntryFragment.getChildFragmentManager(), "inputDialog");
                return;
            case 7:
                VipPayTipsDialog vipPayTipsDialog = (VipPayTipsDialog) this.target;
                VipPayTipsDialog vipPayTipsDialog2 = VipPayTipsDialog.instance;
                Intrinsics.checkNotNullParameter(vipPayTipsDialog, "this$0");
                vipPayTipsDialog.dismiss();
                return;
            // Opens the creation list at position 0. The /ai2 route is used when AppConfig.isAi2()
            // is true, and the /ai route otherwise.
            case 10:
                AIImagineFragment aIImagineFragment = (AIImagineFragment) this.target;
                int imagineIndex = AIImagineFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(aIImagineFragment, "this$0");
                FragmentActivity requireActivity = aIImagineFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                ARouter.getInstance().getClass();
                if (!AppConfig.isAi2()) {
                    str = "/ai/creationList";
                } else {
                    str = "/ai2/creationList";
                }
                ARouter.getInstance().build(str).withInt("position", 0).navigation(requireActivity);
                return;
            // Shows a DebugCodeDialog as a child of the fragment under the tag
            // "inputShareCodeDialog".
            case 12:
                AIPlaceFragment aIPlaceFragment = (AIPlaceFragment) this.target;
                Intrinsics.checkNotNullParameter(aIPlaceFragment, "this$0");
                aIPlaceFragment.requireContext();
                new DebugCodeDialog().show(aIPlaceFragment.getChildFragmentManager(), "inputShareCodeDialog");
                return;
            // Starts a payment for the adapter item at selectedPosition. An unset adapter throws
            // UninitializedPropertyAccessException, and a null item makes the click do nothing.
            case 13:
                PaymentDialog paymentDialog = (PaymentDialog) this.target;
                Intrinsics.checkNotNullParameter(paymentDialog, "this$0");
                AIGiftListAdapter aIGiftListAdapter = paymentDialog.adapter;
                if (aIGiftListAdapter != null) {
                    RechargeItem rechargeItem = (RechargeItem) aIGiftListAdapter.getItem(paymentDialog.selectedPosition);
                    if (rechargeItem != null) {
                        // The shared payState is set to false before requestPay is called, not
                        // after it.
                        SharedState.payState.setValue(Boolean.FALSE);
                        String payChannel = paymentDialog.price;
                        Activity activity = paymentDialog.activity;
                        // The dialog's price field goes in as the third argument and its productId
                        // as the fourth. PayDialog$onConfirm$1 receives the dialog and the
                        // activity.
                        ListUtils.requestPay(activity, rechargeItem.getId(), payChannel, paymentDialog.productId, new PayDialog$onConfirm$1(paymentDialog, activity));
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            // Kinds 17, 19, 21 and 22 pass the clicked view straight to a static handler on the
            // target's class.
            case 17:
                AiRechargeCenter.onRechargeClick((AiRechargeCenter) this.target, view);
                return;
            // Opens the pop URL inside the app, with the extra argument 12, when isInner() is
            // true, and otherwise opens it externally through the dialog's context. The pop is
            // closed in both cases.
            case 18:
                MessagePopDialog messagePopDialog = (MessagePopDialog) this.target;
                Intrinsics.checkNotNullParameter(messagePopDialog, "this$0");
                MessagePopBean messagePopBean = messagePopDialog.popBean;
                if (messagePopBean.isInner()) {
                    AdNavigator.openInner(messagePopBean.getPopUrl(), messagePopBean.getPopTitle(), 12);
                } else {
                    AdNavigator.openExternal(messagePopDialog.context, messagePopBean.getPopUrl());
                }
                messagePopDialog.closePop();
                return;
            case 19:
                GamePurseActivity.onRecoveryClick((GamePurseActivity) this.target, view);
                return;
            // Opens the purse screen with the fragment's balance string as "availableMoney". A
            // null balance fails the not-null check before any navigation happens.
            case 20:
                HomeGamesFragment homeGamesFragment = (HomeGamesFragment) this.target;
                Intrinsics.checkNotNullParameter(homeGamesFragment, "this$0");
                FragmentActivity requireActivity3 = homeGamesFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
                String balance = homeGamesFragment.balance;
                Intrinsics.checkNotNullParameter(balance, "availableMoney");
                ARouter.getInstance().getClass();
                ARouter.getInstance().build("/game/purse").withString("availableMoney", balance).navigation(requireActivity3);
                return;
            case 21:
                LoginBYActivity.onLoginClick((LoginBYActivity) this.target, view);
                return;
            case 22:
                FunctionActivity.openProductList((FunctionActivity) this.target, view);
                return;
        }
    }
}
