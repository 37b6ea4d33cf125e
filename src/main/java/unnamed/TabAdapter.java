/*
 * Tab list adapter that puts each item's title into the tv_name view and styles that view.
 * bindItem sets the title when it is not empty, resets the typeface to normal, and then always
 * applies the selected colour and background. bindDisabledItem applies the normal colour and
 * background instead. Both styles use a text size of 12.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public class TabAdapter<T> extends BaseTabAdapter<T> {
    public TabAdapter(Activity activity, ArrayList arrayList) {
        super(activity, arrayList, R.layout.layout_item_tab_tab);
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // unnamed.BaseTabAdapter
    public final void bindItem(ImageViewHolder helper, T item, int i) {
        Intrinsics.checkNotNullParameter(item, "item");
        String title = getTitle(item);
        TextView textView = (TextView) helper.findView(R.id.tv_name);
        // A null or empty title leaves whatever text the view already shows.
        if (textView != null && !TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
        TextView textView2 = (TextView) helper.findView(R.id.tv_name);
        if (textView2 != null) {
            // Style 0 is Typeface.NORMAL.
            textView2.setTypeface(Typeface.defaultFromStyle(0));
        }
        // Every item bound here gets the selected styling, whatever its position.
        bindSelectedItem(helper, item, i);
    }

    @Override // unnamed.BaseTabAdapter
    public final void bindSelectedItem(ImageViewHolder imageViewHolder, T item, int i) {
        Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
        imageViewHolder.setNameColor(getSelectedColorRes());
        imageViewHolder.setNameTextSize(12.0f);
        int selectedBackgroundRes = getSelectedBackgroundRes();
        // The background is set only when the holder has a tv_name view.
        View findView = imageViewHolder.findView(R.id.tv_name);
        if (findView != null) {
            findView.setBackgroundResource(selectedBackgroundRes);
        }
    }

    @Override // unnamed.BaseTabAdapter
    public final void bindDisabledItem(ImageViewHolder imageViewHolder, Object item) {
        Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
        imageViewHolder.setNameColor(getNormalColorRes());
        imageViewHolder.setNameTextSize(12.0f);
        int normalBackgroundRes = getNormalBackgroundRes();
        View findView = imageViewHolder.findView(R.id.tv_name);
        if (findView != null) {
            findView.setBackgroundResource(normalBackgroundRes);
        }
    }

    @Override // unnamed.BaseTabAdapter
    public final float getTabTextColor() {
        throw null;
    }

    @Override // unnamed.BaseTabAdapter
    public final float getTabTextSize() {
        throw null;
    }

    public String getTitle(T t) {
        throw null;
    }

    public int getSelectedBackgroundRes() {
        throw null;
    }

    public int getNormalBackgroundRes() {
        throw null;
    }
}
