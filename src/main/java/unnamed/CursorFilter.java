/*
 * Android Filter that runs suggestion queries for a SuggestionListAdapter and swaps the resulting
 * cursor into it. performFiltering queries on the filter's worker thread and wraps the cursor in
 * FilterResults, publishResults then installs it, and convertResultToString hands display text
 * back to the adapter.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

public final class CursorFilter extends Filter {
    public final FilterOwner owner;

    public interface FilterOwner {
    }

    public CursorFilter(FilterOwner filterOwner) {
        this.owner = filterOwner;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        Cursor cursor;
        FilterOwner filterOwner = this.owner;
        // The owner must be a SuggestionListAdapter; any other FilterOwner fails this cast.
        SuggestionListAdapter cursorAdapter = (SuggestionListAdapter) filterOwner;
        String charSequence2 = charSequence == null ? "" : charSequence.toString();
        View view = cursorAdapter.searchView;
        // Zero is View.VISIBLE, so no query runs unless both the view and its window are visible.
        if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
            try {
                cursor = cursorAdapter.querySuggestions(cursorAdapter.searchable, charSequence2);
                if (cursor != null) {
                    // Counting inside the try means a RuntimeException from the cursor is caught
                    // and treated as no result.
                    cursor.getCount();
                }
            } catch (RuntimeException unused) {
                cursor = null;
            }
        } else {
            cursor = null;
        }
        FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        FilterOwner filterOwner = this.owner;
        Cursor cursor = ((SuggestionListAdapter) filterOwner).getCursor();
        Object obj = filterResults.values;
        // A null result, or the cursor already installed, leaves the adapter unchanged.
        if (obj != null && obj != cursor) {
            ((SuggestionListAdapter) filterOwner).changeCursor((Cursor) obj);
        }
    }

    @Override
    public final CharSequence convertResultToString(Object obj) {
        Cursor cursor = (Cursor) obj;
        return ((SuggestionListAdapter) this.owner).convertToString(cursor);
    }
}
