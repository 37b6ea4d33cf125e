/*
 * Each tap calls toServerPage on the shared GamesPresenter.instance. The kind given to the
 * constructor is kept in a public field.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.games.GamesPresenter;

/**
 * The games home's customer service button.
 */
public final class ServerClickListener implements View.OnClickListener {
    public final int kind;

    public ServerClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        GamesPresenter.instance.toServerPage();
    }
}
