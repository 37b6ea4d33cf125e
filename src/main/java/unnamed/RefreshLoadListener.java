package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.dc.AttentionData;
import com.ralrenia.cache.ui.ai.place.AiRechargeMoneyFragment;
import com.ralrenia.cache.ui.fragment.FollowVideoAuthorFragment;
import com.ralrenia.cache.ui.fragment.StarMovieListFragment;
import com.ralrenia.cache.ui.fragment.TagSubFragment;
import com.ralrenia.cache.ui.page.juhuasuan.JuhuasuanDetailActivity;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Item clicks and load-more requests of several list pages; target is the page that set it.
 * Clicks: a recharge amount is selected, a followed author's page or a movie opens. Load-more:
 * the next page of the star's movies or of the juhuasuan list is asked for.
 */
public final class RefreshLoadListener implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {
    public final int kind;
    public final Object target;

    public RefreshLoadListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (target instanceof AiRechargeMoneyFragment) {
            ((AiRechargeMoneyFragment) target).selectItem(position);
        } else if (target instanceof FollowVideoAuthorFragment) {
            AttentionData author = (AttentionData) adapter.getItem(position);
            if (author != null) {
                Router.navigateTo("/short/shortBloggerHome", "userId", author.getP_id());
            }
        } else if (target instanceof TagSubFragment) {
            Movies movie = (Movies) adapter.getItem(position);
            if (movie != null) {
                MoviesDetailActivity.startViewMovie(view.getContext(), movie.getId());
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (target instanceof StarMovieListFragment) {
            StarMovieListFragment fragment = (StarMovieListFragment) target;
            fragment.pageNum++;
            fragment.loadData();
        } else if (target instanceof JuhuasuanDetailActivity) {
            ((JuhuasuanDetailActivity) target).onLoadMore(refreshLayout);
        }
    }
}
