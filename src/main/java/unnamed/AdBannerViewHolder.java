package unnamed;

import android.view.View;

import com.stx.xhb.xbanner.XBanner;

import f4bzgksh10.onci.q6l5agx.R;

/** Row of home module 2: a banner of ads. */
public final class AdBannerViewHolder extends HomeViewHolder {
    public final XBanner banner;

    public AdBannerViewHolder(View itemView) {
        super(itemView, 2);
        banner = itemView.findViewById(R.id.banner);
    }
}
