package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ralrenia.cache.ui.fragment.VideoDiscussFragment;

/**
 * The keyboard's send key in the reply box sends the comment like the send button.
 */
public final class ReplyEditorActionListener implements TextView.OnEditorActionListener {
    public final VideoDiscussFragment fragment;

    public ReplyEditorActionListener(VideoDiscussFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        new CommentSendClickListener(fragment).onClick(v);
        return true;
    }
}
