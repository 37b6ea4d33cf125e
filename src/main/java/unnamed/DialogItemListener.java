/*
 * Adapts one object to two callback interfaces, with kind and target fixed at construction.
 * deliver always treats the target as an AIImagineFragment and routes the chosen template.
 * onConfirm switches on kind and acts only for kind 9, where the target is the dialog being
 * confirmed.
 */
package unnamed;



import com.ralrenia.cache.bean.AITemplateBean;
import com.ralrenia.cache.ui.ai2.main.imagine.AIImagineFragment;
import com.ralrenia.cache.ui.fragment.VideoDetailFragment;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogItemListener implements IndexedCallback<Object>, ConfirmDialog.OnConfirmListener {

    public final int kind;
    public final Object target;

    /**
     * The int argument is ignored. A blind-box template triggers requestBlindBox, and any other
     * passes its tags to applyBlindBoxTemplate; a null tag list throws before that call.
     */
    @Override
    public final void deliver(int value, Object obj) {
        AIImagineFragment aiimaginefragment = (AIImagineFragment)target;
        AITemplateBean aitemplatebean = (AITemplateBean)obj;
        Intrinsics.checkNotNullParameter(aiimaginefragment, "this$0");
        if (aitemplatebean.isBlindBox()) {
            aiimaginefragment.requestBlindBox(aitemplatebean);
        } else {
            List<String> list = aitemplatebean.getTags();
            Intrinsics.checkNotNullExpressionValue(list, "data.tags");
            aiimaginefragment.applyBlindBoxTemplate(aitemplatebean, list);
        }
    }

    @Override
    public final void onConfirm() {
        int i = this.kind;
        ArrayList arraylist = null;
        Object obj = this.target;
        Object obj1;
        // Kinds other than 9 fall through with no action.
        switch (i) {
            case 9:
                ConfirmDialog confirmDialog = (ConfirmDialog)obj;
                Function0<Unit> function0 = VideoDetailFragment.callback;
                Intrinsics.checkNotNullParameter(confirmDialog, "$dialog");
                // The dialog is dismissed before VideoDetailFragment.callback runs, and the
                // callback is read from the static field at this moment, so an unset field throws
                // UninitializedPropertyAccessException naming mBuyMovieInterface.
                confirmDialog.dismiss();
                function0 = VideoDetailFragment.callback;
                if (function0 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBuyMovieInterface");
                    throw null;
                }
                function0.invoke();
                break;

        }
    }

    public DialogItemListener(int i, Object obj1) {
        kind = i;
        target = obj1;
    }

}
