package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.seckill.SeckillDetailActivity;
import com.ralrenia.cache.ui.page.vip.RechargeActivity;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These branches stood in ClickRouter.java and ClickDispatcher.java: clicks that
// SeckillDetailActivity, RechargeActivity and MySheetDetailActivity now handle inline; the static
// entry points they call are not in the tree.
final class ClickRouterLibraryParts {
    public final int action;
    public final Object owner;

    ClickRouterLibraryParts(int i, Object owner) {
        this.action = i;
        this.owner = owner;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 5:
                SeckillDetailActivity.openBuyVipPage(view);
                return;
            // Any action code outside 0 to 5 opens the recharge history.
            default:
                RechargeActivity.openHistory(view);
                return;
        }
    }

    // ClickDispatcher kind 2
    public final void onClickDispatcher(View view) {
        switch (this.action) {
            case 2:
                com.ralrenia.cache.ui.page.mine.MySheetDetailActivity.onEditClicked((com.ralrenia.cache.ui.page.mine.MySheetDetailActivity) owner, view);
                return;
        }
    }
}
