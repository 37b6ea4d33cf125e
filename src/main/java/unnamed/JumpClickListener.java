package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.main.WelComeActivity;

/** The splash's skip button: kind 8 leaves the splash for the main screen. */
public final class JumpClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public JumpClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        WelComeActivity.onJumpClick((WelComeActivity) target, view);
    }
}
