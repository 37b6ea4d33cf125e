package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.dc.SendCommentEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * After a comment is accepted, clears the dialog's input and shows a success toast. It then posts
 * a SendCommentEvent with the submitted text on the default EventBus and closes the dialog.
 */
public final class SendCommentCallback extends ResponseObserver<Object> {

    public final String content;
    public final CommentDialog dialog;

    @Override
    public final void onSuccess(Object o) {
        CommentDialog modeDialog = this.dialog;
        // The event carries the text kept at construction, not the input field, so clearing the
        // field first does not empty the event.
        modeDialog.contentInput.setText("");
        ToastUtil.show(CommentDialog.getHostContext(modeDialog), "提交成功");
        EventBus.getDefault().post(new SendCommentEvent(this.content));
        modeDialog.dismiss();
    }

    public SendCommentCallback(CommentDialog commentDialog, FragmentActivity fragmentActivity, String str) {
        super(fragmentActivity, true);
        this.dialog = commentDialog;
        this.content = str;
    }
}
