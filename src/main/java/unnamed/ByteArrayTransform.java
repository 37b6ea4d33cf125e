/*
 * Adapts XBanner page binding to ad images: each page's model is cast to AdDataItem and its
 * picture is loaded into the page view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;


import com.ralrenia.cache.bean.AdDataItem;
import com.stx.xhb.xbanner.XBanner;

import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayTransform implements XBanner.XBannerAdapter {
    public final int kind;

    public ByteArrayTransform(int kind) {
        this.kind = kind;
    }

    @Override // com.stx.xhb.xbanner.XBanner
    public final void loadBanner(XBanner banner, Object model, View view, int position) {
        Intrinsics.checkNotNullParameter(model, "model");
        // Both casts throw ClassCastException if the view is not an ImageView or the model is not
        // an AdDataItem.
        ImageLoader.INSTANCE.loadImage((ImageView) view, ((AdDataItem) model).getPic());
    }

}
