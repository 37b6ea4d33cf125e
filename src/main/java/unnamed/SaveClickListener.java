package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.mine.user.AccountProofActivity;

/**
 * The save button of the account proof screen stores the proof picture.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final int kind;
    public final AccountProofActivity activity;

    public SaveClickListener(int kind, AccountProofActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AccountProofActivity.onSaveClick(activity, view);
    }
}
