package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.dc.VideoShortAd;
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Shows the feed's ads: each slot with an ad shows its picture and opens the ad when tapped, the
 * others are hidden.
 */
public final class VideoAdObserver extends ResponseObserver<VideoShortAd> {
    public final ShortVideoFragment fragment;
    public final Activity activity;

    public VideoAdObserver(ShortVideoFragment fragment, Activity activity) {
        super(activity, false);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onSuccess(VideoShortAd ad) {
        View root = fragment.getView();
        if (root == null || ad == null) {
            return;
        }
        int[] top = {R.id.ivAdShortTop1, R.id.ivAdShortTop2, R.id.ivAdShortTop3};
        for (int i = 0; i < top.length; i++) {
            bind(root.findViewById(top[i]), i < ad.getTop().size() ? ad.getTop().get(i) : null);
        }
        bind(root.findViewById(R.id.ivAdShortRight), ad.getRight());
    }

    private void bind(ImageView view, AdDataItem item) {
        if (item == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        Glide.with(view).load(item.getPic()).into(view);
        view.setOnClickListener(v -> AdNavigator.openAdItem(activity, item));
    }
}
