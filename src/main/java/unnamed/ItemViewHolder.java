package unnamed;

import com.ralrenia.cache.bean.ImageModel;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Row holder of the app's own list adapters: child views are looked up once by id and set
 * through short helpers; a click listener can be put on the whole row or on one child.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final SparseIntArray originalTextColors = new SparseIntArray();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public void setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
    }

    public void setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    public void setSelected(int id, boolean selected) {
        getView(id).setSelected(selected);
    }

    /** Shows or hides a child's selected mark: the child is visible only while selected. */
    public void setSelectedState(int id, boolean selected) {
        setVisible(id, selected);
    }

    /** Checks a checkable child; any other view shows the state as selected. */
    public void setChecked(int id, boolean checked) {
        View view = getView(id);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        } else {
            view.setSelected(checked);
        }
    }

    /** Sets a text colour given as "#RRGGBB"; the first change remembers the layout's colour. */
    public void setTextColor(int id, String color) {
        TextView view = getView(id);
        if (originalTextColors.indexOfKey(id) < 0) {
            originalTextColors.put(id, view.getCurrentTextColor());
        }
        view.setTextColor(Color.parseColor(color));
    }

    /** Puts back the text colour the layout gave, after setTextColor changed it. */
    public void resetTextColor(int id) {
        int index = originalTextColors.indexOfKey(id);
        if (index >= 0) {
            ((TextView) getView(id)).setTextColor(originalTextColors.valueAt(index));
        }
    }

    public void setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
    }

    public void setBackgroundResource(int id, int resId) {
        getView(id).setBackgroundResource(resId);
    }

    /** Loads url into an image child, with placeholder (0 for none) and corners of radius px. */
    public void loadImage(int id, int placeholder, int radius, String url) {
        ImageView view = getView(id);
        RequestBuilder<Drawable> request = Glide.with(view).load(new ImageModel(url));
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (radius > 0) {
            request = request.transform(new RoundedCorners(radius));
        }
        request.into(view);
    }

    public void loadImage(int id, String url) {
        loadImage(id, 0, 0, url);
    }

    public void setImage(int id, int placeholder, int radius, String url) {
        loadImage(id, placeholder, radius, url);
    }

    /** A click anywhere on the row. */
    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void setItemClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setClickAction(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** A click on one child. */
    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
