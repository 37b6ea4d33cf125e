/*
 * A RecyclerView adapter for tabs. onCreateViewHolder inflates layoutId and attaches an
 * ImageViewHolder to the view's tag, and onBindViewHolder reads it back, sets the title, then
 * styles the tab by the view's selected state. Subclasses override the getters for title, sizes,
 * colours, weight, line background and indicator view to restyle tabs without changing the bind
 * steps.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of an XTabLayout, one row per item inflated from layoutId. A text tab shows getTitle in
 * tv_name; the selected tab takes the selected colour, size and weight, and its indicator view
 * gets the line background.
 */
public abstract class BaseTabAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final List<T> data;
    public final int layoutId;

    public BaseTabAdapter(Activity activity, List<T> data, int layoutId) {
        this.activity = activity;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.data = data == null ? new ArrayList<>() : data;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        // The holder stores itself in the view's tag, where onBindViewHolder finds it.
        new ImageViewHolder(view);
        // An empty anonymous holder is returned, because the holder the binding uses is kept in
        // the view's tag.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * The tab layout marks the selected tab's view as selected before binding it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Depends on the tag set in onCreateViewHolder; a view made elsewhere would fail this
        // cast.
        ImageViewHolder holder = (ImageViewHolder) viewHolder.itemView.getTag();
        T item = data.get(position);
        bindItem(holder, item, position);
        // Both branches set colour, size, weight and indicator background, so a recycled view
        // loses the styling from its earlier selected state.
        if (viewHolder.itemView.isSelected()) {
            bindSelectedItem(holder, item, position);
        } else {
            bindDisabledItem(holder, item);
        }
    }

    public void bindItem(ImageViewHolder holder, T item, int position) {
        TextView name = holder.findView(R.id.tv_name);
        if (name != null) {
            name.setText(getTitle(item));
        }
    }

    public void bindSelectedItem(ImageViewHolder holder, T item, int position) {
        styleName(holder, getSelectedColorRes(), getSelectedTextSize(), isBold());
        // By default the indicator is tv_name itself, so the line is its background, and the
        // default line resource 0 clears that background.
        View indicator = getIndicator(new PreviewLayoutUpdater(holder.itemView, holder.itemView.getLayoutParams()));
        if (indicator != null) {
            indicator.setBackgroundResource(getLineBackgroundRes());
        }
    }

    public void bindDisabledItem(ImageViewHolder holder, T item) {
        styleName(holder, getNormalColorRes(), getTextSize(), false);
        View indicator = getIndicator(new PreviewLayoutUpdater(holder.itemView, holder.itemView.getLayoutParams()));
        if (indicator != null) {
            // Resource 0 removes the background, so an unselected tab shows no line.
            indicator.setBackgroundResource(0);
        }
    }

    private void styleName(ImageViewHolder holder, int colorRes, float size, boolean bold) {
        TextView name = holder.findView(R.id.tv_name);
        if (name == null) {
            return;
        }
        name.setTextColor(ContextCompat.getColor(activity, colorRes));
        // Sizes are in dp: 14 unselected and 16 selected by default.
        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        // A selected tab is bold only when isBold returns true; unselected tabs are always regular
        // weight.
        name.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public String getTitle(T item) {
        // String.valueOf turns a null item into the title "null".
        return String.valueOf(item);
    }

    /**
     * The view under the title that carries the selection line; null draws no line.
     */
    public View getIndicator(PreviewLayoutUpdater parent) {
        return parent.view.findViewById(R.id.tv_name);
    }

    public float getTextSize() {
        return 14f;
    }

    public float getSelectedTextSize() {
        return 16f;
    }

    public boolean isBold() {
        return false;
    }

    public int getNormalColorRes() {
        return R.color.colorAITabNor;
    }

    public int getSelectedColorRes() {
        return R.color.colorAITabSel;
    }

    public int getLineBackgroundRes() {
        return 0;
    }

    public float getTabTextColor() {
        return 0f;
    }

    /**
     * Follows getTextSize, so overriding that one changes both.
     */
    public float getTabTextSize() {
        return getTextSize();
    }
}
