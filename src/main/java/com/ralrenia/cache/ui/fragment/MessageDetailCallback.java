package com.ralrenia.cache.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.HtmlEntiy;
import com.ralrenia.cache.ui.page.mine.NoticeWebViewActivity;

import app.build.res.R;

import unnamed.ResponseCallback;

/**
 * Response handler for a message detail request. On success it opens the web view with the
 * returned content.
 */
public final class MessageDetailCallback extends ResponseCallback<HtmlEntiy> {

    @Override
    public void onHandleSuccess(HtmlEntiy t) {
        if (t != null) {
            Fragment messageFragment = this.fragment;
            // Concatenating with "" turns null content into the text "null" rather than passing
            // null on.
            NoticeWebViewActivity.instance(messageFragment, messageFragment.getString(R.string.message_detial), t.getContent() + "");
        }
    }

    public MessageDetailCallback(MessageFragment messagefragment, FragmentActivity activity) {
        // Passing true here, where the list loads pass false, selects a different mode in the
        // response callback.
        super(activity, true);
        fragment = (MessageFragment) messagefragment;
    }

    public final MessageFragment fragment;
}
