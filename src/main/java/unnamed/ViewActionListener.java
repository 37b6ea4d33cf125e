package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.mine.GameWalletActivity;
import com.ralrenia.cache.ui.page.mine.LocalVideoPlayActivity;

/**
 * Kind 6 refreshes the game wallet balance; kind 7 is the local player's back button.
 */
public final class ViewActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            GameWalletActivity.refreshGold((GameWalletActivity) target, view);
        } else {
            LocalVideoPlayActivity.onBackClick((LocalVideoPlayActivity) target, view);
        }
    }
}
