/*
 * Keeps a banner in step with its adapter data: each change refreshes the BannerView, then may
 * restart the pager's automatic roll.
 */
package unnamed;

import android.database.DataSetObserver;

import com.ralrenia.cache.widget.banner.BannerView;
import com.ralrenia.cache.widget.banner.BannerViewPager;

public final class BannerDataObserver extends DataSetObserver
{
    public final BannerView bannerView;
    
    @Override
    public final void onChanged() {
        final BannerView bannerView = this.bannerView;
        bannerView.refresh();
        // The roll restarts only when auto-roll is on and the pager exists; a null pager is
        // skipped.
        if (bannerView.autoRoll) {
            final BannerViewPager viewPager = bannerView.viewPager;
            if (viewPager != null) {
                viewPager.restartRoll();
            }
        }
    }
    
    public BannerDataObserver(final BannerView bannerView) {
        super();
        this.bannerView = bannerView;
    }
}
