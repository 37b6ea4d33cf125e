/*
 * Routes clicks by a kind code over one captured target. A few kinds do the work here: clearing a
 * text field, toggling password masking, closing a folder sheet, dismissing a notice, showing tips
 * or opening a creation list. The rest forward the view to static click handlers on their screens.
 * Any kind without its own case falls to default, so such a listener must carry a
 * MySheetDetailActivity, or the cast fails when the view is clicked.
 */
package unnamed;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import com.ralrenia.cache.ui.ai.main.face.AITempSelfActivity;
import com.ralrenia.cache.ui.ai.main.face.AITempVideoActivity;
import com.ralrenia.cache.ui.ai.main.undress.AIUndressFragment;
import com.ralrenia.cache.ui.ai2.place.AIMyShareActivity;
import com.ralrenia.cache.ui.page.main.HomeSearchActivity;
import com.ralrenia.cache.ui.page.main.StarDetailActivity;
import com.ralrenia.cache.ui.page.main.TagActivityNew;
import com.ralrenia.cache.ui.page.main.UserMangerActivity;
import com.ralrenia.cache.ui.page.mine.MySheetDetailActivity;
import com.alibaba.android.arouter.launcher.ARouter;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralrenia.cache.bean.MoviesTag;
import com.ralrenia.cache.bean.VideoTag;

import kotlin.jvm.internal.Intrinsics;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in DispatchClickListener.java: Material text field end-icon clicks (clear text,
// password toggle); with them app clicks whose screens set their listeners inline, or whose
// dialogs and static entry points are not in the tree. Kind 26 (Adapter's reset) went back.
final class DispatchClickListenerLibraryParts implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The type of target is fixed by kind, and nothing checks that they match until onClick casts
     * it.
     */
    DispatchClickListenerLibraryParts(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onClick(View view) {
        Boolean bool;
        String str;
        switch (this.kind) {
            case 0:
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) this.target;
                EditText editText = clearTextDelegate.editText;
                // With no edit text the click does nothing; otherwise the icon is refreshed even
                // when getText returned null.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.updateClearIcon();
                    return;
                }
                return;
            case 1:
                PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) this.target;
                TextView textView = toggleDelegate.passwordField;
                if (textView != null) {
                    // The caret position is read before the masking changes and set back
                    // afterwards, so the cursor stays where the user left it; a value of -1,
                    // meaning no selection, is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = toggleDelegate.passwordField;
                    // Masked text carries a PasswordTransformationMethod; clearing it reveals the
                    // text, and otherwise masking is put back.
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
                    // The icon is updated after the switch so that it matches the new masking
                    // state.
                    toggleDelegate.updateToggleIcon();
                    return;
                }
                return;
            case 2:
                FolderSheet folderSheet = (FolderSheet) this.target;
                Intrinsics.checkNotNullParameter(folderSheet, "this$0");
                // Once the sheet is marked selected, clicks are ignored; otherwise the keyboard is
                // hidden from the title field before onDone runs.
                if (!folderSheet.wasSelected) {
                    EditText editText2 = folderSheet.titleInput;
                    if (editText2 != null) {
                        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(editText2);
                    }
                    folderSheet.onDone.invoke();
                    return;
                }
                return;
            case 3:
                NoticeDialog noticeDialog = (NoticeDialog) this.target;
                int noticeFlag = NoticeDialog.defaultFlag;
                // Closes the notice and takes no other action.
                noticeDialog.dismiss();
                return;
            case 8:
                // Cases 8, 9, 14, 16, 23, 24, 25, 27 and 28 only cast target and pass it, together
                // with the clicked view, to that screen's static handler.
                AITempSelfActivity.onCreateClick((AITempSelfActivity) this.target, view);
                return;
            case 9:
                AITempVideoActivity.onPresenterClick((AITempVideoActivity) this.target, view);
                return;
            case 11:
                AIUndressFragment aIUndressFragment = (AIUndressFragment) this.target;
                int undressIndex = AIUndressFragment.zeroIndex;
                Intrinsics.checkNotNullParameter(aIUndressFragment, "this$0");
                // Builds a new popup on every click with the fragment's current tips;
                // requireActivity throws IllegalStateException if the fragment is not attached.
                TipsPopup tipsPopup = new TipsPopup(aIUndressFragment.requireActivity());
                tipsPopup.setTips(aIUndressFragment.tips);
                tipsPopup.show();
                return;
            case 14:
                // Cases 14 and 15 use the ai2 package's screens, unlike the classes of the same
                // name in cases 9 and 11.
                com.ralrenia.cache.ui.ai2.main.face.AITempVideoActivity.onTempImageClick((com.ralrenia.cache.ui.ai2.main.face.AITempVideoActivity) this.target, view);
                return;
            case 15:
                com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment aIUndressFragment2 = (com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment) this.target;
                int startIndex = com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(aIUndressFragment2, "this$0");
                FragmentActivity requireActivity2 = aIUndressFragment2.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                // This getClass call only forces a NullPointerException if ARouter returns null.
                ARouter.getInstance().getClass();
                // The creation list route follows the app mode: in ai2 mode it opens
                // /ai2/creationList, and the position extra of 1 is sent with either route.
                if (!AppConfig.isAi2()) {
                    str = "/ai/creationList";
                } else {
                    str = "/ai2/creationList";
                }
                ARouter.getInstance().build(str).withInt("position", 1).navigation(requireActivity2);
                return;
            case 16:
                AIMyShareActivity.onCopyFaqClick((AIMyShareActivity) this.target, view);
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
            case 27:
                UserMangerActivity.onPasswordClick((UserMangerActivity) this.target, view);
                return;
            case 28:
                com.ralrenia.cache.ui.page.mine.AIMyShareActivity.onCopyClick((com.ralrenia.cache.ui.page.mine.AIMyShareActivity) this.target, view);
                return;
            // Reached by every kind not listed above, including kinds 4 to 7, 10, 12, 13, 17 to 22
            // and 26.
            default:
                MySheetDetailActivity.onDeleteClicked((MySheetDetailActivity) this.target, view);
                return;

        }
    }
}
