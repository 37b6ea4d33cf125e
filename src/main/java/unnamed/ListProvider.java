/*
 * Abstract source of ReportSnapshot entries, which subclasses supply.
 */
package unnamed;

import java.util.List;

public abstract class ListProvider {
     public abstract List<ReportSnapshot> getEntries();
}
