/*
 * Forwards a quick-adapter item click, with its adapter, view and position, to FunctionActivity's
 * history-tag handler, together with two values captured at construction.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.adapter.SheetFolderAdapter;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.ui.page.main.FunctionActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickListenerAdapter implements BaseQuickAdapter.OnItemClickListener {
    public final int index;
    public final Object owner;
    public final Object payload;

    /**
     * Arguments arrive as owner, index, payload. The click handler casts owner to a List and
     * payload to a FunctionActivity, so other types throw ClassCastException.
     */
    public ClickListenerAdapter(Object owner, int index, Object payload) {
        this.index = index;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int type = index;
        Object second = payload;
        Object first = owner;
        // Every index this adapter is built with goes to the history-tag handler.
        switch (type) {
            default:
                FunctionActivity.onHistoryTagClick((List) first, (FunctionActivity) second, adapter, view, position);
        }
    }
}
