/*
 * Response handler for deleting one creation record. On success it marks the bound AIOrdersBean as
 * deleted, hides that row's delete control and shows a toast, updating the row in place rather
 * than reloading the list.
 */
package com.ralrenia.cache.ui.page.ai.record;

import android.app.Activity;

import com.ralrenia.cache.apphttp.DialogCallback;
import com.ralrenia.cache.bean.AIOrdersBean;

import f4bzgksh10.onci.q6l5agx.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.HttpClient;
import unnamed.ItemViewHolder;
import unnamed.ToastUtil;

public final class AIRecordItemsAdapter$deleteItem$1$1 extends DialogCallback<Object> {
    public final AIOrdersBean $bean;
    public final ItemViewHolder $holder;

    public AIRecordItemsAdapter$deleteItem$1$1(AIOrdersBean bean, ItemViewHolder holder, Activity activity) {
        super(activity);
        this.$bean = bean;
        this.$holder = holder;
    }

    @Override
    public void onSucceed(Object obj, HttpClient client) {
        Intrinsics.checkNotNullParameter(client, "client");
        // Changing the bean itself means a later rebind of the same item still sees it as deleted.
        this.$bean.setDeleted("1");
        this.$holder.setVisible(R.id.ll_delete, false);
        ToastUtil.show(this.activity, "删除成功");
    }
}
