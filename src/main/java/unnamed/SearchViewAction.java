/*
 * Runnable that makes one of two calls on a SearchView, picked by action: 0 calls l, and any other
 * value calls j.
 */
package unnamed;

import com.google.android.material.search.SearchView;

public final class SearchViewAction implements Runnable {
    public final int action;
    public final SearchView searchView;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.searchView.l();
                break;
            default:
                this.searchView.j();
                break;
        }
    }

    public SearchViewAction(SearchView obj, int i) {
        this.action = i;
        this.searchView = obj;
    }
}
