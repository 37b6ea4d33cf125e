package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.mine.user.BindPhoneActivity;

/**
 * The "skip" text of the bind-phone screen closes it without binding.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final int kind;
    public final BindPhoneActivity activity;

    public SkipClickListener(int kind, BindPhoneActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BindPhoneActivity.onSkipClick(activity, view);
    }
}
