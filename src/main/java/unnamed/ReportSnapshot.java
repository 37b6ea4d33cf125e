/*
 * Declares only abstract getters, so subclasses supply every value; the count is a boxed Integer,
 * which the type lets be null.
 */
package unnamed;

import java.util.List;

public abstract class ReportSnapshot {
    public abstract List<ResponseData> getItems();

    public abstract AuthSource getSettings();

    public abstract Integer getCount();

    public abstract String getTitle();

    public abstract NetworkPolicy getTrack();

    public abstract long getStartTime();

    public abstract long getEndTime();
}
