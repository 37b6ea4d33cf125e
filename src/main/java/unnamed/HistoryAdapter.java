/*
 * Recycler adapter over the search history keywords. Each row is a plain TextView built in code.
 * Binding sets the row's text and a click that passes the keyword to the listener with the source
 * "history". The keyword list is held as given, not copied, so the caller changes it and notifies
 * the adapter to show new keywords.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

/** The search history keywords, one to a row; a tap searches the keyword again. */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.KeywordHolder> {
    private final List<String> keywords;
    private final HistoryListener listener;

    public HistoryAdapter(List<String> keywords, HistoryListener listener) {
        this.keywords = keywords;
        this.listener = listener;
    }

    @Override
    public KeywordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 10 dp converted to pixels for this screen's density, e.g. 10 px at density 1.0 and 30 px
        // at 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.txt_color_1));
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new KeywordHolder(textView);
    }

    @Override
    public void onBindViewHolder(KeywordHolder holder, int position) {
        String keyword = keywords.get(position);
        holder.text.setText(keyword);
        // The keyword is captured at each bind, so a recycled row reports the keyword it currently
        // shows, not the one it showed first.
        holder.text.setOnClickListener(v -> listener.onKeywordPairClick(keyword, "history"));
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    static final class KeywordHolder extends RecyclerView.ViewHolder {
        final TextView text;

        KeywordHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView;
        }
    }
}
