/*
 * One click listener shared by several screens. The type selects the action, and the target is
 * cast to the class that action needs, so the two must be built together. Types 1, 7 and 8 forward
 * to static handlers. Type 10 presses back on a single-fragment host, 11 scrolls a footer's
 * content, and 13 reports a fixed item. Other types do nothing.
 */
package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.widget.NestedScrollView;

import com.ralrenia.cache.activity.SingleFragmentActivity;
import com.ralrenia.cache.ui.page.main.StarsActivity;
import com.ralrenia.cache.ui.page.mine.MySheetFolderActivity;
import com.ralrenia.cache.ui.page.mine.MySheetFolderActivityV2;
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment;
import com.ralrenia.cache.ui.widget.CommonFooterView;
import kotlin.jvm.internal.Intrinsics;

public final class IndexedClickListener3 implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * i selects the case in onClick; obj must have the type that case casts to, or a
     * ClassCastException follows.
     */
    public IndexedClickListener3(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 1:
                StarsActivity.onResetClick((StarsActivity) obj, view);
                return;
            case 7:
                MySheetFolderActivity.onDeleteClick((MySheetFolderActivity) obj, view);
                return;
            case 8:
                MySheetFolderActivityV2.onOpenDialogClick((MySheetFolderActivityV2) obj, view);
                return;
            case 10:
                ShortVideoFragment shortVideoFragment = (ShortVideoFragment) obj;
                int mode = ShortVideoFragment.MODE_NONE;
                Intrinsics.checkNotNullParameter(shortVideoFragment, "this$0");
                // The back press is sent only when the fragment sits inside a
                // SingleFragmentActivity and its activity is non-null.
                if (shortVideoFragment.getActivity() instanceof SingleFragmentActivity) {
                    ComponentActivity activity = shortVideoFragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            case 11:
                CommonFooterView commonFooterView = (CommonFooterView) obj;
                NestedScrollView nestedScrollView = commonFooterView.scrollView;
                // A footer with a nested scroll view scrolls that view with fullScroll; without
                // one, it smooth-scrolls its recycler view to position 0.
                if (nestedScrollView != null) {
                    nestedScrollView.fullScroll(33);
                    return;
                } else {
                    commonFooterView.recyclerView.smoothScrollToPosition(0);
                    return;
                }
            case 13:
                FloatMenuAdapter floatMenuAdapter = (FloatMenuAdapter) obj;
                Intrinsics.checkNotNullParameter(floatMenuAdapter, "this$0");
                // Reports index 0 with the same fixed label to the adapter's listener, whatever
                // view was clicked.
                floatMenuAdapter.listener.onItemClick(0, "刷新");
                return;
        }
    }
}
