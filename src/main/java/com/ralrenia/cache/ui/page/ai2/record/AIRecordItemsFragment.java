package com.ralrenia.cache.ui.page.ai2.record;

import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.AppRefreshFragment;
import com.ralrenia.cache.bean.AIOrdersBean;
import com.ralrenia.cache.cdnline.SupportDeepLinkPending;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.RecordItemsAdapter;
import unnamed.ScrollToPositionTask;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import unnamed.StringUtils;

public final class AIRecordItemsFragment extends AppRefreshFragment {
	public static final int DEFAULT_INDEX;
	public RecordItemsAdapter adapter;
	public LinearLayoutManager layoutManager;
	public String typeId;
	public String stateId;
	public final LinkedHashMap viewCache22;

	static {
		DEFAULT_INDEX = 0;
	}

	public AIRecordItemsFragment() {
		super();
		this.viewCache22 = new LinkedHashMap();
		this.typeId = "";
		this.stateId = "";
	}

	@Override public final void _$_clearFindViewByIdCache() {
		viewCache22.clear();
	}

	@Override public int getLayoutId() {
		return R.layout.layout_refresh;
	}

	@Override public boolean hasLoadingView() {
		return true;
	}

	@Override public boolean hasFirstLoadFlow() {
		return true;
	}

	@Override public void onAfterCreate() {
		BaseBundle arguments = getArguments();
		if (arguments != null) {
			String typeId = arguments.getString("typeId", "");
			Intrinsics.checkNotNullExpressionValue(typeId, "it.getString(\"typeId\", \"\")");
			this.typeId = typeId;
			String stateId = arguments.getString("stateId", "");
			Intrinsics.checkNotNullExpressionValue(stateId, "it.getString(\"stateId\", \"\")");
			this.stateId = stateId;
		}
	}

	@Override public void setupAdapter() {
		getSmartRefresh().setEnableRefresh(true);
		getSmartRefresh().setEnableLoadMore(true);
		getSmartRefresh().setEnableRefresh(true);
		final FragmentActivity activity = requireActivity();
		Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
		this.adapter = new RecordItemsAdapter(activity, typeId, stateId);
		this.layoutManager = new LinearLayoutManager(requireContext());
		getRecyclerView().setLayoutManager(layoutManager);
		getRecyclerView().setAdapter(adapter);
		getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override public void onScrolled(RecyclerView recyclerView, int i, int i2) {
				Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
				FragmentActivity hostActivity = requireActivity();
				if (GSYVideoManager.isFullState(hostActivity)) return;
				int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
				int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
				int position = GSYVideoManager.instance().getPlayPosition();
				// Release playback once the playing item of this list scrolls out of view
				if (position < 0 || !Intrinsics.areEqual(GSYVideoManager.instance().getPlayTag(), String.valueOf(adapter.hashCode())) || (position >= findFirstVisibleItemPosition && position <= findLastVisibleItemPosition)) return;
				if (GSYVideoManager.isFullState(hostActivity)) return;
				GSYVideoManager.releaseAllVideos();
			}
		});
	}

	@Override public void loadData() {
		if (this.firstLoadPending) {
			return;
		}
		this.pageIndex = 1;
		getSmartRefresh().setNoMoreData(false);
		onFirstLoad();
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		_$_clearFindViewByIdCache();
	}

	@Override public void onFirstLoad() {
		ListUtils.loadOrders(this, typeId, stateId, pageIndex, new BeanCallback<List<AIOrdersBean>>(false, 1, null) {
			@Override public void onError(int i, String str, HttpClient httpClient) {
				Intrinsics.checkNotNullParameter(str, "message");
				Intrinsics.checkNotNullParameter(httpClient, "client");
				super.onError(i, str, httpClient);
				if (!AIRecordItemsFragment.this.isFirstPage()) {
					AIRecordItemsFragment.this.pageIndex--;
				} else {
					AIRecordItemsFragment.this.showErrorState();
				}
			}

			@Override
			public void onSucceed(List<AIOrdersBean> obj, HttpClient httpClient) {
				List list = (List) obj;
				Intrinsics.checkNotNullParameter(list, "data");
				Intrinsics.checkNotNullParameter(httpClient, "client");
				AIRecordItemsFragment.this.showContentState();
				if (AIRecordItemsFragment.this.isFirstPage()) {
					AIRecordItemsFragment.this.adapter.clear();
					if (list.isEmpty()) {
						AIRecordItemsFragment.this.showEmptyState();
					}
				}
				AIRecordItemsFragment.this.adapter.addItems(list);
				AIRecordItemsFragment.this.getSmartRefresh().setNoMoreData(list.size() < 20);
				final String peekAiOrderNo = SupportDeepLinkPending.INSTANCE.peekAiOrderNo();
				if (peekAiOrderNo == null) return;
				boolean matched = false;
				Iterator it = AIRecordItemsFragment.this.adapter.items.iterator();
				int i = 0;
				while (true) {
					if (!it.hasNext()) {
						i = -1;
						break;
					}
					AIOrdersBean order = (AIOrdersBean) it.next();
					if (Intrinsics.areEqual(order.getOrderNo(), peekAiOrderNo) || StringUtils.contains(order.getOrderNo(), peekAiOrderNo)) {
						matched = true;
					}
					if (matched) break;
					i++;
				}
				if (i < 0) return;
				SupportDeepLinkPending.INSTANCE.clearAiOrderNoIfMatch(peekAiOrderNo);
				final int index = i;
				AIRecordItemsFragment.this.getRecyclerView().post(() -> AIRecordItemsFragment.this.layoutManager.scrollToPositionWithOffset(index, 0));
			}

			@Override
			public void onAfter() {
				getSmartRefresh().closeHeaderOrFooter();
			}
		});
	}
}
