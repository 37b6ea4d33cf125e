package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment;

/**
 * "Upload now" of the undress page's hint dialog opens the picture picker.
 */
public final class DialogConfirmAction implements View.OnClickListener {
    public final int kind;
    public final AIUndressFragment fragment;

    public DialogConfirmAction(int kind, AIUndressFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.pickAndUpload();
    }
}
