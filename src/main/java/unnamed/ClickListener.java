/*
 * Dispatches a view click by an integer kind to an action on the target object. Each case casts
 * the target to the type it expects, so a kind paired with a target of another type fails with a
 * ClassCastException. Most cases dismiss a dialog, route with ARouter to a creation-list page, or
 * call a method on the screen. Kinds with no case fall to a default that acts only on dialogs.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment;
import com.ralrenia.cache.ui.dialog.AIGiftDialog$aiGiftGet$1;
import com.ralrenia.cache.ui.page.juhuasuan.JuhuasuanDetailActivity;
import com.ralrenia.cache.ui.page.main.FunctionActivity;

/**
 * Click listener shared by many screens: kind says what the click does and target is the screen or
 * dialog it does it on.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, and selects the switch case in onClick.
     */
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ((DialogFragment) target).dismiss();
                return;
            case 4: {
                ShareDialog dialog = (ShareDialog) target;
                // The share listener, if set, hears the save-image item before the dialog closes.
                // Without a listener the dialog still closes.
                if (dialog.listener != null) {
                    dialog.listener.onItemSelected("保存图片");
                }
                dialog.dismiss();
                return;
            }
            case 11:
                ((PaymentDialog) target).dismissDialog();
                return;
            case 12:
                // The work records of image face swap.
                ARouter.getInstance().build("/ai2/creationList").withInt("position", 2).navigation(((Fragment) target).requireActivity());
                return;
            case 14:
                // The work records of AI drawing.
                ARouter.getInstance().build("/ai2/creationList").withInt("position", 0).navigation(((Fragment) target).requireActivity());
                return;
            case 17: {
                // Claims the unlocked gift; a claim already on its way is not sent twice.
                AiGiftDialog dialog = (AiGiftDialog) target;
                if (dialog.isLocked()) {
                    return;
                }
                dialog.setLocked(true);
                // The loading dialog is shown only when the dialog's activity is an AppActivity.
                // The request goes out either way, and its response is handled by
                // AIGiftDialog$aiGiftGet$1.
                if (dialog.activity instanceof AppActivity) {
                    ((AppActivity) dialog.activity).showDialog();
                }
                ApiRequest.DefaultImpls.request(AppAIClient.INSTANCE, dialog.activity, "/ai/openapi/recharge/activity/v1/receive",
                        new AIGiftDialog$aiGiftGet$1(dialog));
                return;
            }
            case 18:
                // The mine screen's floating gift opens its red packet.
                ((com.ralrenia.cache.ui.fragment.MineFragment) target).showRechargeGift();
                return;
            case 21:
                // This kind serves two screens, chosen by the target's runtime type: the detail
                // activity gets its buy click, and otherwise the fragment's presenter picks and
                // uploads an image.
                if (target instanceof JuhuasuanDetailActivity) {
                    ((JuhuasuanDetailActivity) target).onBuyClick(view);
                } else {
                    ((AIUndressFragment) target).presenter.pickAndUpload();
                }
                return;
            case 23:
                FunctionActivity.showTagDialog((FunctionActivity) target, view);
                return;
            default:
                // BuySuccessDialog is tested before the general Dialog case, so its confirm
                // listener runs and then the dialog closes. A target that is neither is left
                // untouched.
                if (target instanceof BuySuccessDialog) {
                    BuySuccessDialog dialog = (BuySuccessDialog) target;
                    if (dialog.getConfirmListener() != null) {
                        dialog.getConfirmListener().onConfirm();
                    }
                    dialog.dismiss();
                } else if (target instanceof Dialog) {
                    ((Dialog) target).dismiss();
                }
        }
    }
}
