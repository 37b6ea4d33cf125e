/*
 * Binds game entries into list rows, setting the title, icon and tip visibility for each GamesBean
 * and making special rows clickable.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.GamesBean;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.internal.Intrinsics;

public final class RightGamesAdapter extends AIGiftListAdapter {
    public final Activity activity;

    public RightGamesAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.activity = fragmentActivity;
        this.itemTypeProvider = new GamesViewTypeProvider();
    }

    @Override
    public void bindItem(ItemViewHolder itemViewHolder, Object item, int i) {
        GamesBean gamesBean = (GamesBean) item;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        Intrinsics.checkNotNullParameter(gamesBean, "item");
        itemViewHolder.setText(R.id.tv_name, gamesBean.getTitle());
        // The fixed placeholder is set before the cover URL is loaded, so the row shows it while
        // the load is pending.
        itemViewHolder.setImageResource(R.id.iv_icon, R.drawable.default_image_oval);
        itemViewHolder.loadImage(R.id.iv_icon, R.drawable.default_image_oval, 8, gamesBean.getCoverUrl());
        itemViewHolder.setVisible(R.id.iv_tips, gamesBean.showTips());
        // Rows with a non-zero view type lose their title text and get a TagClickListener with
        // action 11 for this item.
        if (gamesBean.viewType() != 0) {
            itemViewHolder.setText(R.id.tv_name, "");
            itemViewHolder.setOnClickListener(new TagClickListener(this, 11, gamesBean));
        }
    }
}
