package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.GamesBean;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * The category column of the games list. The selected row is drawn selected; a tap reports its
 * position and category to callback.
 */
public final class LeftCategoryAdapter extends AIGiftListAdapter<GamesBean> {
    public int selectedPosition;
    public IndexedCallback<Object> callback;

    public LeftCategoryAdapter(FragmentActivity activity) {
        super(activity, null, R.layout.item_games_right_title);
    }

    @Override
    public void bindItem(ItemViewHolder itemViewHolder, GamesBean item, int position) {
        itemViewHolder.setText(R.id.tv_name, item.getTitle());
        itemViewHolder.setSelected(R.id.tv_name, position == selectedPosition);
        itemViewHolder.setOnClickListener(v -> {
            if (callback != null) {
                callback.deliver(position, item);
            }
        });
    }

    public void select(int position) {
        notifyItemChanged(position);
    }

    public void deselect(int position) {
        notifyItemChanged(position);
    }
}
