package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.main.FunctionActivity;

/** The search box of the search hub: opens the search page with no keyword. */
public final class KeyedClickListener implements View.OnClickListener {
    private final FunctionActivity activity;

    public KeyedClickListener(int kind, FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FunctionActivity.onSearchEmptyClick(activity, view);
    }
}
