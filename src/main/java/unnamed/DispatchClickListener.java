package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.MessagePopBean;
import com.ralrenia.cache.bean.MoviesTag;
import com.ralrenia.cache.bean.RechargeItem;
import com.ralrenia.cache.bean.VideoTag;
import com.ralrenia.cache.dialog.VipPayTipsDialog;
import com.ralrenia.cache.ui.ai.main.face.AITempSelfActivity;
import com.ralrenia.cache.ui.ai.main.face.AITempVideoActivity;
import com.ralrenia.cache.ui.ai.main.imagine.AIImagineFragment;
import com.ralrenia.cache.ui.ai.main.undress.AIUndressFragment;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragment;
import com.ralrenia.cache.ui.ai.vip.PayDialog$onConfirm$1;
import com.ralrenia.cache.ui.ai2.place.AIMyShareActivity;
import com.ralrenia.cache.ui.ai2.place.AiRechargeCenter;
import com.ralrenia.cache.ui.page.games.GamePurseActivity;
import com.ralrenia.cache.ui.page.games.HomeGamesFragment;
import com.ralrenia.cache.ui.page.login.LoginBYActivity;
import com.ralrenia.cache.ui.page.main.FunctionActivity;
import com.ralrenia.cache.ui.page.main.HomeSearchActivity;
import com.ralrenia.cache.ui.page.main.StarDetailActivity;
import com.ralrenia.cache.ui.page.main.TagActivityNew;
import com.ralrenia.cache.ui.page.main.UserMangerActivity;
import com.ralrenia.cache.ui.page.mine.MySheetDetailActivity;

import app.player.res.R;

/**
 * One click listener for many screens: kind picks the branch and target must be the object that
 * branch casts to, or a ClassCastException follows.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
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
            case 0:
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) this.target;
                EditText editText = clearTextDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Refreshes the clear icon only after the text is emptied, so it sees the
                    // empty state.
                    clearTextDelegate.updateClearIcon();
                    return;
                }
                return;
            case 1:
                PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) this.target;
                TextView textView = toggleDelegate.passwordField;
                if (textView != null) {
                    // Cursor position is saved before the transformation changes, since swapping
                    // it can move the selection; it is restored only when it is not negative.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = toggleDelegate.passwordField;
                    // A null transformation method counts as shown, so the next click masks the
                    // password.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        bool = Boolean.TRUE;
                    } else {
                        bool = Boolean.FALSE;
                    }
                    if (bool.booleanValue()) {
                        toggleDelegate.passwordField.setTransformationMethod(null);
                    } else {
                        toggleDelegate.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleDelegate.passwordField.setSelection(selectionEnd);
                    }
                    toggleDelegate.updateToggleIcon();
                    return;
                }
                return;
            case 2:
                FolderSheet folderSheet = (FolderSheet) this.target;
                Intrinsics.f(folderSheet, "this$0");
                // Acts only when wasSelected is false; otherwise the click is ignored.
                if (!folderSheet.wasSelected) {
                    EditText editText2 = folderSheet.titleInput;
                    if (editText2 != null) {
                        com.blankj.utilcode.util.a.a(editText2);
                    }
                    folderSheet.onDone.invoke();
                    return;
                }
                return;
            case 3:
                NoticeDialog noticeDialog = (NoticeDialog) this.target;
                int noticeFlag = NoticeDialog.defaultFlag;
                noticeDialog.dismiss();
                return;
            case 4:
                CommentDetailDialog commentDetailDialog = (CommentDetailDialog) this.target;
                int commentFlag = CommentDetailDialog.defaultFlag;
                commentDetailDialog.getClass();
                // Visitors are sent to login instead of posting; signed-in users with empty text
                // get a toast and nothing is posted.
                if (!PlayerApplication.appContext.isVisitor()) {
                    String content = commentDetailDialog.replyInput.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        String string = commentDetailDialog.getString(R.string.edit_empty_tips);
                        ToastHelper.show(commentDetailDialog.context, string);
                        return;
                    }
                    commentDetailDialog.postComment(content);
                    return;
                }
                RouteHelper.navigate("/app/login");
                return;
            case 5:
                MessageDialog messageDialog = (MessageDialog) this.target;
                int messageFlag = MessageDialog.defaultFlag;
                messageDialog.dismiss();
                return;
            case 6:
                InputEntryFragment inputEntryFragment = (InputEntryFragment) this.target;
                int inputFlag = InputEntryFragment.defaultFlag;
                InputDialog inputDialog = new InputDialog(inputEntryFragment.inputTitle, inputEntryFragment.inputContent);
                inputDialog.show(inputEntryFragment.getChildFragmentManager(), "inputDialog");
                return;
            case 7:
                VipPayTipsDialog vipPayTipsDialog = (VipPayTipsDialog) this.target;
                VipPayTipsDialog vipPayTipsDialog2 = VipPayTipsDialog.instance;
                Intrinsics.f(vipPayTipsDialog, "this$0");
                vipPayTipsDialog.dismiss();
                return;
            case 8:
                AITempSelfActivity.onCreateClick((AITempSelfActivity) this.target, view);
                return;
            case 9:
                AITempVideoActivity.onPresenterClick((AITempVideoActivity) this.target, view);
                return;
            case 10:
                AIImagineFragment aIImagineFragment = (AIImagineFragment) this.target;
                int imagineIndex = AIImagineFragment.defaultIndex;
                Intrinsics.f(aIImagineFragment, "this$0");
                FragmentActivity requireActivity = aIImagineFragment.requireActivity();
                Intrinsics.e(requireActivity, "requireActivity()");
                PageRouter.getInstance().getClass();
                // The creation list route depends on the AI2 flag; this branch opens position 0,
                // while case 15 opens position 1.
                if (!AppConfig.isAi2()) {
                    str = "/ai/creationList";
                } else {
                    str = "/ai2/creationList";
                }
                PageRouter.build(str).withInt("position", 0).navigation(requireActivity);
                return;
            case 11:
                AIUndressFragment aIUndressFragment = (AIUndressFragment) this.target;
                int undressIndex = AIUndressFragment.zeroIndex;
                Intrinsics.f(aIUndressFragment, "this$0");
                TipsPopup tipsPopup = new TipsPopup(aIUndressFragment.requireActivity());
                tipsPopup.setTips(aIUndressFragment.tips);
                tipsPopup.show();
                return;
            case 12:
                AIPlaceFragment aIPlaceFragment = (AIPlaceFragment) this.target;
                int placeIndex = AIPlaceFragment.initialIndex;
                Intrinsics.f(aIPlaceFragment, "this$0");
                aIPlaceFragment.requireContext();
                new ShareCodeInputDialog().show(aIPlaceFragment.getChildFragmentManager(), "inputShareCodeDialog");
                return;
            case 13:
                PaymentDialog paymentDialog = (PaymentDialog) this.target;
                Intrinsics.f(paymentDialog, "this$0");
                AIGiftListAdapter aIGiftListAdapter = paymentDialog.adapter;
                if (aIGiftListAdapter != null) {
                    // getItem may return null for the selected position, in which case nothing
                    // happens.
                    RechargeItem rechargeItem = (RechargeItem) aIGiftListAdapter.getItem(paymentDialog.selectedPosition);
                    if (rechargeItem != null) {
                        // Pay state is set to false before payment starts, so observers see the
                        // reset first.
                        SharedState.payState.setValue(Boolean.FALSE);
                        String payChannel = paymentDialog.payChannel;
                        Activity activity = paymentDialog.activity;
                        PayHelper.startPay(activity, rechargeItem.getId(), payChannel, paymentDialog.payExtra, new PayDialog$onConfirm$1(paymentDialog, activity));
                        return;
                    }
                    return;
                }
                // A null adapter means it was never set; this reports the uninitialised property
                // and throws.
                Intrinsics.l("adapter");
                throw null;
            case 14:
                com.ralrenia.cache.ui.ai2.main.face.AITempVideoActivity.onTempImageClick((com.ralrenia.cache.ui.ai2.main.face.AITempVideoActivity) this.target, view);
                return;
            case 15:
                com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment aIUndressFragment2 = (com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment) this.target;
                int startIndex = com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment.START_INDEX;
                Intrinsics.f(aIUndressFragment2, "this$0");
                FragmentActivity requireActivity2 = aIUndressFragment2.requireActivity();
                Intrinsics.e(requireActivity2, "requireActivity()");
                PageRouter.getInstance().getClass();
                if (!AppConfig.isAi2()) {
                    str = "/ai/creationList";
                } else {
                    str = "/ai2/creationList";
                }
                PageRouter.build(str).withInt("position", 1).navigation(requireActivity2);
                return;
            case 16:
                AIMyShareActivity.onCopyFaqClick((AIMyShareActivity) this.target, view);
                return;
            case 17:
                AiRechargeCenter.onRechargeClick((AiRechargeCenter) this.target, view);
                return;
            case 18:
                MessagePopDialog messagePopDialog = (MessagePopDialog) this.target;
                Intrinsics.f(messagePopDialog, "this$0");
                MessagePopBean messagePopBean = messagePopDialog.popBean;
                // Inner pops open in-app with title and 12; others open the URL outside the app;
                // the pop closes in both cases.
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
            case 20:
                HomeGamesFragment homeGamesFragment = (HomeGamesFragment) this.target;
                int gamesFlag = HomeGamesFragment.DEFAULT_FLAG;
                Intrinsics.f(homeGamesFragment, "this$0");
                FragmentActivity requireActivity3 = homeGamesFragment.requireActivity();
                Intrinsics.e(requireActivity3, "requireActivity()");
                String balance = homeGamesFragment.balance;
                // The balance must not be null; it is passed to the purse screen as
                // availableMoney.
                Intrinsics.f(balance, "availableMoney");
                PageRouter.getInstance().getClass();
                PageRouter.build("/game/purse").withString("availableMoney", balance).navigation(requireActivity3);
                return;
            case 21:
                LoginBYActivity.onLoginClick((LoginBYActivity) this.target, view);
                return;
            case 22:
                FunctionActivity.openProductList((FunctionActivity) this.target, view);
                return;
            case 23:
                HomeSearchActivity.onSearchClick((HomeSearchActivity) this.target, view);
                return;
            case 24:
                StarDetailActivity.onStarInfoClick((StarDetailActivity) this.target, view);
                return;
            case 25:
                TagActivityNew.onCommitClick((TagActivityNew) this.target, view);
                return;
            case 26:
                Adapter adapter = (Adapter) this.target;
                int tagFlag = Adapter.defaultFlag;
                Intrinsics.f(adapter, "this$0");
                // Resets the tag selection: clears chosen items, restores the button text, expands
                // all groups and deselects every VideoTag and MoviesTag.
                adapter.selectedItems.clear();
                ((Button) adapter._$_findCachedViewById(com.ralrenia.cache.R.id.btnCommit)).setText("确认");
                BaseQuickAdapter baseQuickAdapter = adapter.tagAdapter;
                if (baseQuickAdapter != null) {
                    // Expanding before the loop makes the adapter data include the child tags, so
                    // they are reset too.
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
                    RecyclerView.g<?> recyclerAdapter = adapter.tagAdapter;
                    if (recyclerAdapter != null) {
                        // One full refresh after the loop redraws every changed item.
                        recyclerAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 27:
                UserMangerActivity.onPasswordClick((UserMangerActivity) this.target, view);
                return;
            case 28:
                com.ralrenia.cache.ui.page.mine.AIMyShareActivity.onCopyClick((com.ralrenia.cache.ui.page.mine.AIMyShareActivity) this.target, view);
                return;
            // Every kind not listed above, including any new value, ends up in the sheet delete
            // handler.
            default:
                MySheetDetailActivity.onDeleteClicked((MySheetDetailActivity) this.target, view);
                return;
        }
    }
}
