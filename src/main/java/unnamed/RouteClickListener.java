/*
 * Each tap passes the clicked view to GameWalletActivity.openTransferRecord. The kind given to the
 * constructor is kept in a public field.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.mine.GameWalletActivity;

/**
 * The game wallet's "转账记录" link.
 */
public final class RouteClickListener implements View.OnClickListener {
    public final int kind;

    public RouteClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        GameWalletActivity.openTransferRecord(view);
    }
}
