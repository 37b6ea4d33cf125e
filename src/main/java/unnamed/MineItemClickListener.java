package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.adapter.MineAdapter;
import com.ralrenia.cache.ui.fragment.MineFragment;

/**
 * A click on an entry of the mine tab's menu list: the entry's type picks the screen.
 */
public final class MineItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MineAdapter adapter;
    public final int action;
    public final MineFragment fragment;

    public MineItemClickListener(MineAdapter adapter, int action, MineFragment fragment) {
        this.adapter = adapter;
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        Router.handleMineItemClick(this.adapter.getItem(position), fragment);
    }
}
