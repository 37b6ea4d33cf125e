/*
 * Binds notification messages to the item_user_notification_notice layout through
 * BaseQuickAdapter. Each row shows a red dot while the message is unread, its title and date as
 * plain text, and its content rendered from HTML using an image getter built from this adapter.
 */
package com.ralrenia.cache.ui;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MessageItemDataModel;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;

import unnamed.EmptyImageGetter;
import unnamed.TextUtil;

public final class NoticeAdapter extends BaseQuickAdapter {

    public NoticeAdapter(ArrayList arrayList) {
        super(R.layout.item_user_notification_notice, arrayList);
    }

    /** Placeholder drawable for images inside the HTML content. */
    public static Drawable getEmptyDrawable(NoticeAdapter adapter) {
        // The drawable is looked up from the adapter's mContext resources on each call and is not
        // cached.
        return adapter.mContext.getResources().getDrawable(R.drawable.empty_drawable);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        MessageItemDataModel messageItemDataModel = (MessageItemDataModel) item;
        View view = baseViewHolder.getView(R.id.v_red_point);
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_title);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.tv_content);
        TextView textView3 = (TextView) baseViewHolder.getView(R.id.tv_date);
        // 8 is View.GONE and 0 is View.VISIBLE, so the red dot is hidden once the message is read.
        view.setVisibility(messageItemDataModel.isRead() ? 8 : 0);
        TextUtil.setTextSafely(textView, messageItemDataModel.getTitle());
        // Null or empty content becomes an empty string and never reaches Html.fromHtml.
        textView2.setText(!TextUtils.isEmpty(messageItemDataModel.getContent()) ? Html.fromHtml(messageItemDataModel.getContent(), new EmptyImageGetter(this), null) : "");
        TextUtil.setTextSafely(textView3, messageItemDataModel.getCreate_time());
    }
}
