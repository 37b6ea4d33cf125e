package unnamed;

import android.app.Activity;
import android.view.View;

import com.stx.xhb.xbanner.XBanner;

/** Opens a tapped home banner; on compact (AI) pages the click is reported with code "1". */
public final class BannerItemClickListener implements XBanner.OnItemClickListener {
    private final HomeModuleAdapter adapter;

    public BannerItemClickListener(int kind, HomeModuleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        HomeModuleAdapter.onBannerClick(adapter.getFragment().getActivity(), model, adapter.getCompactMode());
    }
}
