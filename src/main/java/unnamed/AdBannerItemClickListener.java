/*
 * Tap handler for a banner: casts the tapped model to an ad and opens it through AdNavigator,
 * using the activity of the adapter's fragment.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.bean.AdDataItem;
import com.stx.xhb.xbanner.XBanner;

/** Opens a tapped ad of a home ad banner. */
public final class AdBannerItemClickListener implements XBanner.OnItemClickListener {
    private final HomeModuleAdapter adapter;

    public AdBannerItemClickListener(int kind, HomeModuleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // The banner's model must be an AdDataItem; any other type throws ClassCastException here.
        AdNavigator.openAdItem(adapter.getFragment().getActivity(), (AdDataItem) model);
    }
}
