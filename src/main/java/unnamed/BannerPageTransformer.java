package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.Banner;
import com.stx.xhb.xbanner.XBanner;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Shows a banner's picture on its XBanner page (a Banner or an AdDataItem). It is also the page
 * transformer a BannerView's pager may carry, which leaves each page where the pager puts it.
 */
public final class BannerPageTransformer implements ViewPager.PageTransformer, XBanner.XBannerAdapter {

    public BannerPageTransformer() {
    }

    public BannerPageTransformer(int kind) {
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        String pic = model instanceof Banner ? ((Banner) model).getPic()
                : model instanceof AdDataItem ? ((AdDataItem) model).getPic() : null;
        ImageView image = view instanceof ImageView ? (ImageView) view : view.findViewById(R.id.image);
        ImageLoader.loadImage(image, pic);
    }
}
