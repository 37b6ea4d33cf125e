/*
 * Shows search-history keywords in a RecyclerView. Each row has the keyword text and a delete
 * icon. The list given to the constructor is copied into an ArrayList that the adapter owns, and
 * getItemCount reads its size. Taps on the text and on the icon are handled by separate click
 * dispatchers, and each one gets this adapter and the row's keyword.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class KeywordHistoryAdapter extends RecyclerView.Adapter {

    /**
     * The item count and every bind read from this list. Changing it without notifying the adapter
     * leaves the rows out of step.
     */
    public final ArrayList items;
    public final KeywordClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeywordViewHolder viewHolder = (KeywordViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        String item = (String) items.get(position);
        TextView textView = viewHolder.keywordText;
        // Both views come from findViewById and may be null if the layout lacks them. In that case
        // the row is skipped quietly and nothing throws.
        if (textView != null) {
            textView.setText(item);
        }
        if (textView != null) {
            // A new listener is set on each bind, so a recycled row always acts on its current
            // keyword.
            textView.setOnClickListener(new ClickDispatcher2(this, 2, item));
        }
        View deleteIcon = viewHolder.deleteIcon;
        if (deleteIcon != null) {
            deleteIcon.setOnClickListener(new ClickDispatcher3(item, 1, this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = EventTracker.inflateView(parent, R.layout.home_search_history_sub_item, parent, false,
                "from(parent.context)\n   \u2026_sub_item, parent, false)");
        return new KeywordViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public KeywordHistoryAdapter(List list, KeywordListener keywordListener) {
        // A null list throws here, so items is never null.
        Intrinsics.checkNotNullParameter(list, "data");
        this.items = CollectionUtilsKt.toArrayList(list);
        this.listener = keywordListener;
    }

    public final class KeywordViewHolder extends RecyclerView.ViewHolder {

        public final TextView keywordText;
        public final ImageView deleteIcon;

        public KeywordViewHolder(View view) {
            super(view);
            this.keywordText = (TextView) view.findViewById(R.id.tv_keyword);
            this.deleteIcon = (ImageView) view.findViewById(R.id.iv_keyword_del);
        }
    }

    public interface KeywordClickListener {
        void onKeywordClick(String keyword);
    }
}
