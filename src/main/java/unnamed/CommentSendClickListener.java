package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralrenia.cache.base.BaseApplication;
import com.ralrenia.cache.ui.fragment.VideoDiscussFragment;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Sends the text of the reply box as a comment; visitors are sent to login and an empty box sends
 * nothing.
 */
public final class CommentSendClickListener implements View.OnClickListener {
    public final VideoDiscussFragment fragment;

    public CommentSendClickListener(VideoDiscussFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (BaseApplication.appContext.isVisitor()) {
            Router.navigate("/app/login");
            return;
        }
        EditText input = (EditText) fragment._$_findCachedViewById(R.id.et_reply);
        String content = input != null ? input.getText().toString().trim() : "";
        if (TextUtils.isEmpty(content)) {
            return;
        }
        fragment.sendComment(content);
    }
}
