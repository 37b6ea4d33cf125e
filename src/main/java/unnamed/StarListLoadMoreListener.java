/*
 * Connects the refresh layout's load-more callback to a StarListFragment. Depending on the
 * fragment's hasMore flag, it increments pageNum before calling loadData, so the load reads the
 * new page number.
 */
package unnamed;

import com.ralrenia.cache.ui.fragment.StarListFragment;
import kotlin.jvm.internal.Intrinsics;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class StarListLoadMoreListener implements OnLoadMoreListener {
	public final StarListFragment fragment;

	public StarListLoadMoreListener(StarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout it) {
		int defaultValue = StarListFragment.DEFAULT_VALUE;
		StarListFragment fragment = this.fragment;
		// Throws if the fragment or the callback argument is null.
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Intrinsics.checkNotNullParameter(it, "it");
		if (!fragment.hasMore) {
			fragment.pageNum++;
			fragment.loadData();
		}
	}
}
