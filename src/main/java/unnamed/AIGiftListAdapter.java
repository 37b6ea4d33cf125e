/*
 * Backs a RecyclerView with its own list of items, inflating one fixed layout or, when a provider
 * is set, a layout per view type taken from it. Subclasses fill each row in bindItem, while
 * onBindViewHolder records every bound holder by position for getHolder and attaches the click
 * callback when one is set. With a provider and a grid layout manager, span sizes come from the
 * provider too. addItems, setItems and clear change the list and notify the RecyclerView.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base RecyclerView adapter over a private copy of the items. An optional item type provider
 * supplies view types, layouts and span sizes.
 */
public abstract class AIGiftListAdapter<T> extends ListAdapterBase {
    public final Activity activity;
    public final ArrayList items; // The list of items to display
    public int layoutId;
    public final int tagId = -1;
    public CertificateChecker itemTypeProvider; // Custom provider for dynamic item types
    public IndexedCallback<T> clickListener; // Callback for item clicks
    /**
     * Maps an adapter position to the holder last bound there; rebinding overwrites the entry and
     * this class never removes one.
     */
    public final ArrayMap<Integer, ItemViewHolder> holderMap = new ArrayMap<>();
    public final ArrayMap<Integer, ItemViewHolder> holderCache = new ArrayMap<>();

    /**
     * Starts empty with no provider and layoutId at 0, so layoutId or a provider has to be set
     * before views are inflated.
     */
    public AIGiftListAdapter(FragmentActivity activity) {
        this.activity = activity;
        items = new ArrayList<>();
        itemTypeProvider = null; // Disable custom item type provider
    }

    public AIGiftListAdapter(Activity activity, List<T> list, int layoutId) {
        this.activity = activity;
        // Copies the caller's list, so later changes to that list do not reach the adapter; null
        // yields an empty list.
        items = list == null ? new ArrayList<>() : new ArrayList<>(list);
        this.layoutId = layoutId;
    }

    public final ItemViewHolder getHolder(int i) {
        return this.holderMap.get(i);
    }

    public abstract void bindItem(ItemViewHolder itemViewHolder, T t, int i);

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (this.itemTypeProvider == null || recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup previousLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
                public final int getSpanSize(int i) {
                    // A provider value of 0 means the item has no span size of its own, so the
                    // previous lookup decides, or 1 if there was none; a value of 2 makes the item
                    // span two columns.
                    int spanSize = AIGiftListAdapter.this.itemTypeProvider.getItemKind(AIGiftListAdapter.this.items.get(i));
                    if (spanSize != 0) {
                        return spanSize;
                    }
                    GridLayoutManager.SpanSizeLookup fallback = previousLookup;
                    if (fallback != null) {
                        return fallback.getSpanSize(i);
                    }
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layout;
        if (this.itemTypeProvider != null) {
            layout = this.itemTypeProvider.getLayoutId(viewType);
        } else {
            layout = this.layoutId;
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        return new ItemViewHolder(view);
    }

    public final void addItems(List<T> list) {
        if (list != null && list.size() != 0) {
            // Items go at the end, so the inserted range starts at the old size: with 5 items,
            // adding 3 notifies positions 5 to 7. A null or empty list sends no notification.
            int size = this.items.size();
            this.items.addAll(list);
            notifyItemRangeInserted(size, list.size());
        }
    }

    public final int getDataCount() {
        return this.items.size();
    }

    public final void clear() {
        this.items.clear();
        // A throwable from the notification is printed and dropped, so the list stays cleared even
        // if notifying fails.
        try {
            notifyDataSetChanged();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final void setItems(List<T> list) {
        // Replaces the contents; a null or empty list leaves the adapter empty but still notifies.
        this.items.clear();
        if (list != null && list.size() > 0) {
            this.items.addAll(list);
        }
        try {
            notifyDataSetChanged();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final T getItem(int i) {
        // An index at or past the end yields null instead of throwing: with 3 items, getItem(3)
        // returns null.
        if (this.items.size() > 0 && i < this.items.size()) {
            return (T) this.items.get(i);
        }
        return null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        CertificateChecker provider = this.itemTypeProvider;
        // Without a provider, or for a position with no item, RecyclerView.Adapter's default view
        // type of 0 is used.
        if (provider == null || getItem(i) == null) {
            return super.getItemViewType(i);
        }
        return this.itemTypeProvider.getViewType(getItem(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Recorded before binding, so getHolder finds this holder from bindItem onward.
            this.holderMap.put(Integer.valueOf(position), itemViewHolder);
            final T item = getItem(position);
            bindItem(itemViewHolder, item, position);
            if (this.clickListener != null) {
                // The lambda captures this binding's position and item, so a click reports them as
                // they were when the row was bound.
                holder.itemView.setOnClickListener(v -> this.clickListener.deliver(position, item));
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.holderCache.clear();
    }
}
