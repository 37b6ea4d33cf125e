/*
 * Comment input dialog. When the activity is created it restores the target id from its arguments
 * and wires the confirm button to send. Sending trims the text, rejects an empty result with a
 * toast, and otherwise posts addComment through the host activity, with SendCommentCallback
 * handling the result.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.dialog.base.BaseDialogFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * The input of a short video's comment sheet (CommentDialogFragment): sends the text with
 * comment_add; SendCommentCallback clears it, posts SendCommentEvent and closes the dialog.
 */
public final class CommentDialog extends BaseDialogFragment {
    /**
     * Read from the arguments in onActivityCreated, so it is also set when the system rebuilds the
     * dialog through the no-argument constructor.
     */
    private String sourceId;
    public EditText contentInput;

    /** The system recreates the dialog with this; the source id comes back from its arguments. */
    public CommentDialog() {
    }

    public CommentDialog(String sourceId, String videoId) {
        this.sourceId = sourceId;
        Bundle args = new Bundle();
        args.putString("sourceId", sourceId);
        setArguments(args);
    }

    public static Context getHostContext(CommentDialog dialog) {
        // Static accessor that lets other classes reach the base dialog's mContext.
        return dialog.mContext;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment_input;
    }

    @Override
    public int getDialogStyle() {
        return R.style.inputDialog;
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public void setWindowAttributes(Window window) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read from the arguments and not taken from the field, because after recreation the field
        // is null. requireArguments throws IllegalStateException if no arguments were set.
        sourceId = requireArguments().getString("sourceId");
        contentInput = findViewById(R.id.et_input);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> send());
    }

    private void send() {
        // Trimming means input made only of spaces counts as empty and is rejected below.
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(mContext, getString(R.string.edit_empty_tips));
            return;
        }
        FragmentActivity activity = requireActivity();
        // The host must be an RxAppCompatActivity, because any other activity throws
        // ClassCastException at this cast.
        RequestHelper.bindLifecycle((RxAppCompatActivity) activity, ApiManager.getVideoService().addComment(sourceId, content))
                .subscribe(new SendCommentCallback(this, activity, content));
    }
}
