/*
 * Response handler for deleting one row of AIMaterialAdapter: onAfter dismisses the host's dialog,
 * and onSucceed removes the row at the position captured when the request was made, resets the
 * selection and shows a toast on the host.
 */
package com.ralrenia.cache.ui.ai.adapter;

import com.ralrenia.cache.apphttp.BeanCallback;

import unnamed.AIMaterialAdapter;
import unnamed.HttpClient;
import unnamed.ToastUtil;
import kotlin.jvm.internal.Intrinsics;

public final class AIMaterialAdapter$deleteItem$1 extends BeanCallback<Object> {
    public final AIMaterialAdapter adapter;
    public final int position;

    public AIMaterialAdapter$deleteItem$1(AIMaterialAdapter aIMaterialAdapter, int i) {
        super(false, 1, null);
        this.adapter = aIMaterialAdapter;
        this.position = i;
    }

    @Override
    public final void onAfter() {
        this.adapter.host.dismissDialog();
    }

    @Override
    public final void onSucceed(Object obj, HttpClient httpClient) {
        Intrinsics.checkNotNullParameter(httpClient, "client");
        AIMaterialAdapter aIMaterialAdapter = this.adapter;
        // The selection returns to the first row because the old index may now name another item
        // or, as selectedPosition 2 in a three-row list that loses a row, lie past the end.
        aIMaterialAdapter.selectedPosition = 0;
        aIMaterialAdapter.items.remove(this.position);
        // A full refresh is used because every row after the removed one shifts down by one.
        aIMaterialAdapter.notifyDataSetChanged();
        ToastUtil.show(aIMaterialAdapter.host, "删除成功！");
    }
}
