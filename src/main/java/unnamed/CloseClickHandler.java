/*
 * Maps an integer kind to a close-style action on the target. These actions dismiss dialogs,
 * submit a verification code, clear the shared tag selection, route with ARouter, finish an
 * activity, or clear caches on a worker thread. Each case casts the target to its expected type.
 * Kinds without a case fall to a default that dismisses a Dialog or finishes an Activity and
 * otherwise does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrenia.cache.ui.ai.main.imagine.AIImagineFragment;
import com.ralrenia.cache.ui.ai2.AIAppFragment;
import com.ralrenia.cache.ui.ai2.main.face.AITempSelfActivity;

import java.util.ArrayList;

/**
 * Click listener shared by many screens: kind says what the click does and target is the screen or
 * dialog it does it on.
 */
public final class CloseClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CloseClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                // Close button of the comment detail, a DialogFragment.
                ((DialogFragment) target).dismiss();
                return;
            case 6:
            case 7:
                // Close buttons of the share and photo source dialogs.
                ((Dialog) target).dismiss();
                return;
            case 8: {
                com.ralrenia.cache.ui.ai.dialog.VerificationDialog dialog = (com.ralrenia.cache.ui.ai.dialog.VerificationDialog) target;
                // The input is trimmed first, so "  42 " is submitted as "42" and an input of only
                // spaces counts as empty.
                String code = dialog.etCode.getText().toString().trim();
                // An empty code shows a toast and keeps the dialog open. Otherwise the dialog is
                // dismissed before the callback receives the code, and a null callback just closes
                // it.
                if (code.isEmpty()) {
                    ToastUtil.show(view.getContext(), "请输入验证码");
                    return;
                }
                dialog.dismissDialog();
                if (dialog.onCommit != null) {
                    dialog.onCommit.invoke(code);
                }
                return;
            }
            case 12:
                // Clears the picked tags of the imagine screen.
                SharedState.selectedTags.setValue(new ArrayList<>());
                ((AIImagineFragment) target).refreshSelectedTags();
                return;
            case 14:
                com.ralrenia.cache.ui.ai.place.AiRechargeCenter.onRechargeClick((com.ralrenia.cache.ui.ai.place.AiRechargeCenter) target, view);
                return;
            case 15:
                // Routes to /ai/creationList with no position extra, unlike the ai2 list that
                // ClickListener opens.
                ARouter.getInstance().build("/ai/creationList").navigation(((Fragment) target).requireActivity());
                return;
            // Finishes the AI fragment's whole host activity, not just the fragment.
            case 16:
                ((AIAppFragment) target).requireActivity().finish();
                return;
            case 17: {
                com.ralrenia.cache.ui.ai2.dialog.VerificationDialog dialog = (com.ralrenia.cache.ui.ai2.dialog.VerificationDialog) target;
                // Same flow as kind 8, for the ai2 dialog: the code is trimmed, an empty one is
                // rejected with a toast, the dialog is dismissed, then onCodeConfirmed gets the
                // code.
                String code = dialog.codeInput.getText().toString().trim();
                if (code.isEmpty()) {
                    ToastUtil.show(view.getContext(), "请输入验证码");
                    return;
                }
                dialog.dismissDialog();
                if (dialog.onCodeConfirmed != null) {
                    dialog.onCodeConfirmed.invoke(code);
                }
                return;
            }
            case 18:
                ARouter.getInstance().build("/ai2/imageSelf").navigation(((Fragment) target).requireActivity());
                return;
            case 20:
                AITempSelfActivity.dispatchPresenterBClick((AITempSelfActivity) target, view);
                return;
            case 23:
                com.ralrenia.cache.ui.ai2.place.AiRechargeCenter.onServiceClick((com.ralrenia.cache.ui.ai2.place.AiRechargeCenter) target, view);
                return;
            case 25: {
                // The AI entry of the home screen.
                AiSourceConfig.sourceId = "";
                // Both source fields are set before openAiPage runs: the id is cleared and the
                // type is set to "2".
                AiSourceConfig.sourceType = "2";
                AiSourceConfig.openAiPage(((Fragment) target).requireActivity());
                return;
            }
            case 26:
                // Hides the recharge gift entry of the mine screen with its close icon.
                ((com.ralrenia.cache.ui.fragment.MineFragment) target).getIv_bottom().setVisibility(View.GONE);
                // The clicked close icon is hidden too, so both the gift image and its close
                // control disappear.
                view.setVisibility(View.GONE);
                return;
            case 29: {
                // Clears the video and data caches off the main thread, with the loading dialog up.
                com.ralrenia.cache.ui.page.ai2.record.AIRecordActivity activity = (com.ralrenia.cache.ui.page.ai2.record.AIRecordActivity) target;
                activity.showDialog();
                // The two clears run in order on a new thread. The dialog is dismissed and the
                // toast shown only after both finish, posted back with runOnUiThread because views
                // may only be touched on the main thread.
                new Thread(() -> {
                    CacheUtils.clearCache(activity);
                    CacheUtils.clearDataCache(activity);
                    activity.runOnUiThread(() -> {
                        activity.dismissDialog();
                        ToastUtil.show(activity, "清理完成");
                    });
                }).start();
                return;
            }
            default:
                // Dialog is checked before Activity, and a target of any other type gets no
                // action.
                if (target instanceof Dialog) {
                    ((Dialog) target).dismiss();
                } else if (target instanceof Activity) {
                    ((Activity) target).finish();
                }
        }
    }
}
