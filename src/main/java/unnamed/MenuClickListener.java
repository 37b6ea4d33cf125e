package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.MineBean;
import com.ralrenia.cache.ui.fragment.MineFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Mine tab: action 0 is the pull-to-refresh, which reloads the user, wallet and gifts; action 2 is
 * a click on a top menu entry, handled by its type like the other mine menus.
 */
public final class MenuClickListener implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {
    public final int action;
    public final MineFragment fragment;

    public MenuClickListener(int action, MineFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        MinePresenter presenter = fragment.getPresenter();
        if (presenter == null) {
            refreshLayout.finishRefresh();
            return;
        }
        presenter.loadUserInfo();
        presenter.loadGameAmount();
        presenter.loadRechargeGifts();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Router.handleMineItemClick((MineBean) adapter.getItem(position), fragment);
    }
}
