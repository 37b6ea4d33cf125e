/*
 * Shows uploaded face pictures as a list and tracks which one is selected in selectedPosition.
 * bindItem reads that index to show the marker on one row, selectMaterial moves it and redraws,
 * updateList resets it to 0 after putting new uploads first, and getSelected returns the item at
 * it. Deleting shows the host's dialog and posts the picture's url, and the response callback gets
 * this adapter and the row position.
 */
package unnamed;

import com.ralrenia.cache.bean.ImageModel;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.bean.AIMaterialBean;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The strip of uploaded face pictures: one is selected at a time, and each can be deleted on the
 * server. A tap selects the picture and asks scrollListener to centre it.
 */
public final class AIMaterialAdapter extends AIGiftListAdapter<AIMaterialBean> {
    public final AppActivity host;
    /**
     * Starts at 0, so the first row counts as selected before any tap.
     */
    public int selectedPosition;
    /**
     * May be null; selectMaterial then only changes the selection.
     */
    public Function1<Integer, Unit> scrollListener;

    public AIMaterialAdapter(AppActivity host) {
        // Starts with no data; rows arrive later through setItems.
        super(host, null, R.layout.ai_item_image_temp);
        this.host = host;
    }

    @Override
    public void bindItem(ItemViewHolder holder, AIMaterialBean item, int position) {
        View view = holder.itemView;
        Glide.with(view).load(new ImageModel(item.getUrl())).into((ImageView) view.findViewById(R.id.iv_icon));
        // sv_temp is the selection marker, visible only on the row whose position equals
        // selectedPosition.
        view.findViewById(R.id.sv_temp).setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> selectMaterial(item, position));
        view.findViewById(R.id.iv_delete).setOnClickListener(v -> deleteItem(item, position));
    }

    public void selectMaterial(AIMaterialBean item, int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            // Redraws every row because both the old and the new row change their marker.
            notifyDataSetChanged();
        }
        if (scrollListener != null) {
            // Runs even when the position did not change, so tapping the selected picture still
            // scrolls to it.
            scrollListener.invoke(position);
        }
    }

    public AIMaterialBean getSelected() {
        return getItem(selectedPosition);
    }

    /**
     * Puts freshly uploaded pictures at the front and selects the first of them.
     */
    public void updateList(List<AIMaterialBean> uploaded) {
        // Copies the uploads first so the caller's list is not changed. For example, 2 uploads and
        // 3 existing items give 5 rows, and the uploads sit at 0 and 1.
        List<AIMaterialBean> all = new ArrayList<>(uploaded);
        all.addAll(items);
        // Selects index 0, which is the first new upload.
        selectedPosition = 0;
        setItems(all);
    }

    public void deleteItem(AIMaterialBean item, int position) {
        host.showDialog();
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("url", item.getUrl());
        // The url is the only parameter that names the picture; the position goes to the callback
        // with this adapter.
        AppAIClient.INSTANCE.post(host, "/ai/openapi/material/v1/delete", null, params, new com.ralrenia.cache.ui.ai.adapter.AIMaterialAdapter$deleteItem$1(this, position));
    }
}
