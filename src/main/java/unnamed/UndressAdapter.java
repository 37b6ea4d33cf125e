/*
 * Binds each clothing type's image into a row and marks the row at selectedPosition. A click on
 * another row moves the selection, rebinds every row and then reports the item to
 * onUndressSelected. selectedPosition starts at 0, so the first row shows as selected before any
 * click.
 */
package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.UndressBean;

import f4bzgksh10.onci.q6l5agx.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The clothing types of the undress page, one selected at a time; picking another one is reported
 * to onUndressSelected.
 */
public final class UndressAdapter extends AIGiftListAdapter<UndressBean> {
    public int selectedPosition;
    public Function1<? super UndressBean, Unit> onUndressSelected;

    public UndressAdapter(Activity activity) {
        super(activity, null, R.layout.ai2_item_imagine);
    }

    @Override
    public void bindItem(ItemViewHolder holder, UndressBean item, int position) {
        holder.loadImage(R.id.iv_icon, R.drawable.default_image_oval, 6, item.getInitImage());
        holder.setSelected(R.id.fl_imagine_bg, position == selectedPosition);
        holder.setOnClickListener(v -> {
            // A click on the already selected row does nothing, so the callback fires only on a
            // change.
            if (selectedPosition != position) {
                selectedPosition = position;
                notifyDataSetChanged();
                if (onUndressSelected != null) {
                    onUndressSelected.invoke(item);
                }
            }
        });
    }
}
