package unnamed;

import com.ralrenia.cache.ui.fragment.StarListFragment;

public final class StarListLoadMoreListener implements lr1 {
	public final StarListFragment fragment;

	public StarListLoadMoreListener(StarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore(LayoutProvider it) {
		int defaultValue = StarListFragment.DEFAULT_VALUE;
		StarListFragment fragment = this.fragment;
		n41.f(fragment, "this$0");
		n41.f(it, "it");
		if (!fragment.hasMore) {
			// pageNum is raised before loadData runs, so each load-more event advances by one
			// page.
			fragment.pageNum++;
			fragment.loadData();
		}
	}
}
