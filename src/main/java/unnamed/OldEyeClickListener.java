package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.mine.pwd.SetAccountPwdActivity;

import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * Eye icon of the old password field: shows or hides what was typed; the flag holds the
 * current state.
 */
public final class OldEyeClickListener implements View.OnClickListener {
    public final BooleanRef isEyeOpen;
    public final int kind;
    public final SetAccountPwdActivity activity;

    public OldEyeClickListener(BooleanRef isEyeOpen, int kind, SetAccountPwdActivity activity) {
        this.isEyeOpen = isEyeOpen;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SetAccountPwdActivity.onOldEyeClicked(isEyeOpen, activity, view);
    }
}
