/*
 * Base for pager adapters. Subclasses give an item count and create, destroy and release a View
 * per position. The shared DataSetObservable carries change notices, and getEmptyView gives null
 * unless overridden.
 */
package unnamed;

import android.database.DataSetObservable;
import android.view.View;

public abstract class ItemPagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getItemCount();

    public abstract View createItemView(int i, PreviewLayoutUpdater previewLayoutUpdater);

    public abstract void destroyItemView(int i, View view);

    public abstract void releaseItemView(int i, View view);

    public View getEmptyView(PreviewLayoutUpdater previewLayoutUpdater) {
        return null;
    }
}
