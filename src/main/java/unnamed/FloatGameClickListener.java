package unnamed;

import android.view.View;

import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.ui.page.games.HomeGamesFragment;

/**
 * The floating game on the games home opens the ad entry behind it.
 */
public final class FloatGameClickListener implements View.OnClickListener {
    public final HomeGamesFragment fragment;
    public final int kind;
    public final AdDataItem item;

    public FloatGameClickListener(HomeGamesFragment fragment, int kind, AdDataItem item) {
        this.fragment = fragment;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AdNavigator.openAdItem(fragment.requireActivity(), item);
    }
}
