/*
 * Forwards a pull-to-refresh on the JuhuasuanActivity list to the static
 * JuhuasuanActivity.refresh, passing the activity it holds.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.ralrenia.cache.ui.page.juhuasuan.JuhuasuanActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of the 聚划算 list: reloads from the first page.
 */
public final class RefreshListenerWrapper implements OnRefreshListener {
    public final int kind;
    public final JuhuasuanActivity activity;

    public RefreshListenerWrapper(int kind, JuhuasuanActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The cast requires that the layout firing the event is a SmartRefreshLayout, which is the
        // type refresh takes; any other RefreshLayout would fail here.
        JuhuasuanActivity.refresh(activity, (SmartRefreshLayout) refreshLayout);
    }
}
