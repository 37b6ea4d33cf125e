package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.ui.page.vip.RechargeActivity;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// This branch stood in ItemClickRouter.java: RechargeActivity's pay-type click, which that activity
// now sets inline; it has no onTypeSelected.
final class ItemClickRouterLibraryParts {
    public final Object target;
    public final int kind;

    ItemClickRouterLibraryParts(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (kind) {
            default:
                RechargeActivity.onTypeSelected((RechargeActivity) target, baseQuickAdapter, view, position);
        }
    }
}
