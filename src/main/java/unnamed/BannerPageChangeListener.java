package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.widget.banner.BannerView;

public final class BannerPageChangeListener extends ViewPager.m {
    public final BannerView bannerView;

    @Override
    public final void d(int position) {
        // Wraps the pager position onto the list size, e.g. position 7 with 3 items gives 1.
        this.bannerView.b(position % this.bannerView.d.c.size());
    }

    public BannerPageChangeListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }
}
