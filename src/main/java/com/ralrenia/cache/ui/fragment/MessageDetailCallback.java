/*
 * Opens a fetched HTML message in WebViewHtmlDataActivity, started from the owning
 * MessageFragment. It uses request code 1, so that fragment's onActivityResult posts an unread
 * count of zero once the page is closed.
 */
package com.ralrenia.cache.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.HtmlEntiy;
import android.content.Intent;

import com.ralrenia.cache.ui.page.main.WebViewHtmlDataActivity;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.ResponseCallback;

public final class MessageDetailCallback extends ResponseCallback<HtmlEntiy> {

    @Override
    public void onHandleSuccess(HtmlEntiy t) {
        // A null response opens nothing, and no activity result follows.
        if (t != null) {
            Fragment messageFragment = this.fragment;
            Intent intent = new Intent(messageFragment.requireContext(), WebViewHtmlDataActivity.class);
            intent.putExtra(WebViewHtmlDataActivity.EXTRA_TITLE, messageFragment.getString(R.string.message_detial));
            // String concatenation turns a null content into the text "null" rather than passing
            // null.
            intent.putExtra(WebViewHtmlDataActivity.EXTRA_TYPE, t.getContent() + "");
            // Request code 1: coming back marks the messages read.
            messageFragment.startActivityForResult(intent, 1);
        }
    }

    public MessageDetailCallback(MessageFragment messagefragment, FragmentActivity activity) {
        super(activity, true);
        fragment = (MessageFragment) messagefragment;
    }

    /**
     * The fragment that starts the page and later receives its result.
     */
    public final MessageFragment fragment;
}
