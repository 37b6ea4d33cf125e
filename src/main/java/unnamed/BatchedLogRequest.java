/*
 * Wraps a list of ReportSnapshot entries as a ListProvider whose equality and hash depend only on
 * the list's contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BatchedLogRequest extends ListProvider
{
    public final List<ReportSnapshot> logRequests;
    
    @Override
    public final List<ReportSnapshot> getEntries() {
        return this.logRequests;
    }
    
    /**
     * Keeps the given list itself, so later changes to it show through getEntries.
     */
    public BatchedLogRequest(final ArrayList list) {
        super();
        this.logRequests = list;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Equal to any ListProvider with equal entries, not only to another BatchedLogRequest.
        return o == this || (o instanceof ListProvider && this.logRequests.equals(((ListProvider)o).getEntries()));
    }
    
    @Override
    public final int hashCode() {
        return this.logRequests.hashCode() ^ 0xF4243;
    }
    
    @Override
    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
