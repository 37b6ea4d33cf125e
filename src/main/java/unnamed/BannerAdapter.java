package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralrenia.cache.bean.AdDataItem;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

/**
 * Pages of a BannerView, one per item. Made with a layout, each page is that layout bound by
 * convert; made with an activity, each page is an ad picture that opens its ad when tapped.
 */
public class BannerAdapter<T> extends PagerAdapter {
    public final List<T> items;
    private final int layoutRes;
    private final Activity activity;

    public BannerAdapter(List<T> items, int layoutRes) {
        this.items = items;
        this.layoutRes = layoutRes;
        this.activity = null;
    }

    public BannerAdapter(Activity activity, List<T> items) {
        this.items = items;
        this.layoutRes = 0;
        this.activity = activity;
    }

    /** Binds one page; the ad pages show the AdDataItem picture and open the ad on a tap. */
    public void convert(BannerViewHolder holder, Object item) {
        AdDataItem ad = (AdDataItem) item;
        holder.loadImage(R.drawable.default_image_rectangle, 0, ad.getPic());
        holder.itemView.setOnClickListener(v -> AdNavigator.openAdItem(activity, ad));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        if (layoutRes != 0) {
            page = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
        } else {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page = image;
        }
        convert(new BannerViewHolder(page), items.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
