package unnamed;

import android.content.Intent;
import android.view.View;

import com.ralrenia.cache.ui.page.mine.SettingsActivity;

/**
 * The settings icon of the AI place page opens the settings screen.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final int kind;

    public SettingClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), SettingsActivity.class));
    }
}
