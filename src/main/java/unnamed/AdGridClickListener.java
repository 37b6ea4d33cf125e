/*
 * Item-tap handler for a home four-column ad grid. It takes the ad at the tapped position from the
 * grid adapter's own data and opens it through AdNavigator, using the grid view's context as the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.adapter.Home4GridAdAdapter;
import com.ralrenia.cache.bean.AdDataItem;

/** Opens a tapped ad of a home four-column ad grid. */
public final class AdGridClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final RecyclerView grid;
    private final Home4GridAdAdapter ads;

    public AdGridClickListener(HomeModuleAdapter adapter, Home4GridAdAdapter ads, RecyclerView grid) {
        this.ads = ads;
        this.grid = grid;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The grid's context must be an Activity, or the cast throws. The position indexes ads'
        // data rather than the adapter argument.
        AdNavigator.openAdItem((Activity) grid.getContext(), ads.getData().get(position));
    }
}
