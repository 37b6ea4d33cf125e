/*
 * Registers the search bar's q0 and r0 with ListenerRegistry when its view attaches to a window
 * and unregisters the same pair on detach, so the registration lasts only while the view is
 * attached.
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchBar;

public final class SearchBarAttachListener implements View.OnAttachStateChangeListener {
    public final SearchBar searchBar;

    @Override
    public final void onViewAttachedToWindow(View view) {
        SearchBar searchBar = this.searchBar;
        ListenerRegistry.register(searchBar.q0, searchBar.r0);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        SearchBar searchBar = this.searchBar;
        ListenerRegistry.unregister(searchBar.q0, searchBar.r0);
    }

    public SearchBarAttachListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }
}
