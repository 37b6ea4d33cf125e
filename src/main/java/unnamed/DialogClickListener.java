/*
 * One class serves four callback interfaces. The kind field picks the branch in both onItemClick
 * methods, and target and payload are cast to whatever that branch expects. The adapter item click
 * handles kinds 0 and 1, and the tab item click handles kind 8; any other kind does nothing there.
 * onClick and onConfirm ignore kind. onClick dismisses target as a DebugCodeDialog, and onConfirm
 * runs target as a Function0 and then dismisses payload as a Dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.VideoTag;
import com.ralrenia.cache.bean.home.HomeSearchTabBean;
import com.ralrenia.cache.ui.fragment.VideoDetailFragment;
import com.ralrenia.cache.ui.page.main.FunctionActivity;
import com.ralrenia.cache.widget.XTabLayout;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements XTabLayout.OnTabItemClickListener, MessageDialog.ConfirmListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    // Selects which of the shared callbacks this instance forwards.
    public final int kind;
    /**
     * Its type depends on kind: a List for kinds 0 and 1, an adapter for kind 8, a Function0 for
     * onConfirm and a dialog for onClick.
     */
    public final Object target;
    /**
     * Read by kinds 0, 1 and 8 and by onConfirm; the two-argument constructor leaves it null.
     */
    public final Object payload;

    public DialogClickListener(int kind, Object target) {
        // Leaves payload null, so it suits only callbacks that read target alone, such as onClick.
        this(target, kind, null);
    }

    public DialogClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.kind) {
            case 0: {
                List list = (List) target;
                // Kind 0 needs a VideoDetailFragment as payload; the null check below throws if it
                // is missing.
                BaseFragment baseFragment = (VideoDetailFragment) payload;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                VideoTag videoTag = (VideoTag) list.get(i);
                String title;
                String U;
                // A missing tag or title becomes the empty string, so no search is opened for it.
                if (videoTag != null && (title = videoTag.getTitle()) != null) {
                    U = StringUtils2.trim(title).toString();
                } else {
                    U = null;
                }
                if (U == null) {
                    U = "";
                }
                // Only a title that is non-empty after trimming opens a search, with null for the
                // two trailing arguments.
                if (U.length() > 0) {
                    Activity mActivity = baseFragment.mActivity;
                    Intrinsics.checkNotNullExpressionValue(mActivity, "mActivity");
                    AdNavigator.openSearch(mActivity, U, null, null);
                }
                return;
            }
            case 1:
                // Kind 1 passes the adapter, view and position unchanged to FunctionActivity's
                // static handler.
                FunctionActivity.onHotTagClick((List) target, (FunctionActivity) payload, baseQuickAdapter, view, i);
                return;
        }
    }

    @Override
    public void onItemClick(int i, View view) {
        switch (this.kind) {
            case 8: {
                HomeSearchAdapter homeSearchAdapter = (HomeSearchAdapter) this.target;
                List list = (List) this.payload;

                Intrinsics.checkNotNullParameter(homeSearchAdapter, "this$0");
                Intrinsics.checkNotNullParameter(list, "$titleList");
                // The tab at position i is looked up in the captured title list, and its id goes
                // to the adapter's listener as the keyword.
                String id = ((HomeSearchTabBean) list.get(i)).getId();

                Intrinsics.checkNotNullExpressionValue(id, "titleList[index].id");
                homeSearchAdapter.getListener().onKeywordClick(id);
                return;
            }
        }
    }

    /**
     * Kind 22 is the close button of the invite-code dialog.
     */
    @Override
    public void onClick(View view) {
        ((DebugCodeDialog) this.target).dismiss();
    }

    @Override
    public void onConfirm() {
        // Both fields are cast without checking kind, so onConfirm needs a Function0 target and a
        // Dialog payload.
        Function0 function0 = (Function0) target;
        Dialog confirmDialog = (Dialog) this.payload;

        Intrinsics.checkNotNullParameter(function0, "$clickInterface");
        Intrinsics.checkNotNullParameter(confirmDialog, "$tipsDialog");
        // The caller's action runs before the dialog is dismissed; if it throws, the dialog stays
        // open.
        function0.invoke();
        confirmDialog.dismiss();
    }

}
