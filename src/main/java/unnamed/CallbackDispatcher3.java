/*
 * One object plays three roles, chosen by the int type fixed at construction. It can be a banner
 * adapter that loads ad pictures, a media listener event that forwards the type to CastPlayer.h,
 * or a function that turns media objects into Bundles or back, or cues into a subtitle. Callers
 * must build it with the type their role expects, because both switches send unknown values to a
 * default branch.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.cast.CastPlayer;
import androidx.media3.common.Label;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;

import com.ralrenia.cache.bean.AdDataItem;
import com.stx.xhb.xbanner.XBanner;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackDispatcher3 implements ListenerSet.Event, XBanner.XBannerAdapter, Function {
    /**
     * In apply, values 0 to 3 are told apart. In loadBanner only 0 versus any other value matters,
     * and invoke passes the value through unchanged.
     */
    public final int type;

    public CallbackDispatcher3(int i) {
        this.type = i;
    }

    @Override // com.stx.xhb.xbanner.XBanner.XBannerAdapter
    public void loadBanner(XBanner banner, Object obj, View view, int i) {
        Intrinsics.checkNotNullParameter(obj, "model");
        Intrinsics.checkNotNullParameter(view, "view");
        // The view must be an ImageView and the model an AdDataItem, or these casts throw
        // ClassCastException.
        ImageView imageView = (ImageView) view;
        String pic = ((AdDataItem) obj).getPic();
        switch (this.type) {
            // Type 0 loads the picture with 8 dp rounded corners and no placeholder. Any other
            // type applies a fit-center transform followed by a circle crop, and loads nothing
            // when the picture URL is empty.
            case 0:
                ImageLoader.GlideImageLoader.loadRoundedImage(imageView, pic);
                return;
            default:
                ImageLoader.GlideImageLoader.loadImageOrDefaultOval(imageView, pic, new FitCenterTransform());
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // The type and the listener are handed unchanged to CastPlayer.h.
        CastPlayer.h(this.type, (Player.Listener) obj);
    }

    @Override // unnamed.Function
    public Object apply(Object obj) {
        // Types 0 and 1 serialize to a Bundle, and type 2 rebuilds a TrackGroup from a Bundle.
        // Every other value converts cues into a subtitle through CuesWithTimingSubtitle.a.
        switch (this.type) {
            case 0:
                return ((Label) obj).toBundle();
            case 1:
                return ((Tracks.Group) obj).toBundle();
            case 2:
                return TrackGroup.fromBundle((Bundle) obj);
            default:
                return CuesWithTimingSubtitle.a((CuesWithTiming) obj);
        }
    }
}
