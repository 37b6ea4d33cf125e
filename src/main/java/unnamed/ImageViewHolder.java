/*
 * Wraps an item view and tags that view with the holder so it can be fetched back from the view.
 * Child lookups by id are cached as weak references. The helpers use this cache to load a
 * background image and to style a name label, and do nothing when the child is absent.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;
import java.lang.ref.WeakReference;

public final class ImageViewHolder {

    public final View itemView;

    public final SparseArray<WeakReference<View>> views;

    public final void loadImage(int defaultResId, String url) {
        // A null or empty url returns early and leaves the current image as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageView bgImage = findView(R.id.iv_bg);
        if (bgImage != null) {
            ImageLoader.INSTANCE.load(bgImage, url, 0, defaultResId, true);
        }
    }

    public ImageViewHolder(View view) {
        this.itemView = view;
        this.views = new SparseArray<>();
        itemView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int id) {
        WeakReference<View> viewReference = views.get(id);
        View view;
        // Only a cache miss calls findViewById; a null result is not stored, so a missing child is
        // searched for again on the next call.
        if (viewReference == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, new WeakReference<>(view));
            }
        } else {
            view = viewReference.get();
        }
        return (T) view;
    }

    public final void setNameColor(int colorId) {
        TextView textView = findView(R.id.tv_name);
        if (textView != null) {
            Context context = textView.getContext();
            textView.setTextColor(context.getResources().getColor(colorId));
        }
    }

    public final void setNameTextSize(float size) {
        TextView textView = findView(R.id.tv_name);
        if (textView != null) {
            // The size is read in density-independent pixels, so 14 gives the same physical size
            // on any screen density.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

}
