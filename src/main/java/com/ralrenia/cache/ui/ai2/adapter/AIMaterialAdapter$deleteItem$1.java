/*
 * Response handler for deleting one material item. On success it resets the adapter's selection to
 * the first position, removes the item at the captured index, refreshes the whole list and shows a
 * success toast. onAfter dismisses the host's dialog.
 */
package com.ralrenia.cache.ui.ai2.adapter;

import com.ralrenia.cache.apphttp.BeanCallback;

import unnamed.AIMaterialAdapter;
import unnamed.HttpClient;
import unnamed.ToastUtil;

public final class AIMaterialAdapter$deleteItem$1 extends BeanCallback<Object> {
    public final AIMaterialAdapter adapter;
    public final int position;
    public AIMaterialAdapter$deleteItem$1(AIMaterialAdapter adapter, int position) {
        super(false, 1, null);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onSucceed(Object response, HttpClient call) {
        adapter.selectedPosition = 0;
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
        ToastUtil.show(adapter.host, "删除成功！");
    }

    @Override
    public final void onAfter() {
        adapter.host.dismissDialog();
    }
}
