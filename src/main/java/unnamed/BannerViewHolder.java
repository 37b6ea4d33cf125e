package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ralrenia.cache.bean.ImageModel;
import com.stx.xhb.xbanner.XBanner;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Holds a banner: the home module 1 row with its XBanner, and one page of a BannerAdapter, whose
 * picture loadImage shows.
 */
public class BannerViewHolder extends HomeViewHolder {
    public final XBanner banner;

    public BannerViewHolder(View itemView) {
        super(itemView, 1);
        banner = itemView.findViewById(R.id.banner);
    }

    /** Shows url in the page's picture, with placeholder until it loads and corners of radius px. */
    public final void loadImage(int placeholder, int radius, String url) {
        ImageView image = itemView instanceof ImageView ? (ImageView) itemView : itemView.findViewById(R.id.image);
        RequestBuilder<Drawable> request = Glide.with(image).load(new ImageModel(url)).placeholder(placeholder).error(placeholder);
        if (radius > 0) {
            request = request.transform(new RoundedCorners(radius));
        }
        request.into(image);
    }
}
