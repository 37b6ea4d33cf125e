/*
 * Shows a list of qualities as a full-width sheet pinned to the bottom of the screen, with the
 * entry at the given index marked as selected. The caller supplies the list, the selected index
 * and a listener, and onCreate builds the list once the dialog is created. Tapping a row calls the
 * listener with this dialog and the row's position and does not dismiss it. The cancel view closes
 * the dialog without calling the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.adapter.QualityAdapter;
import com.ralrenia.cache.bean.Quality;

import java.util.List;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Bottom sheet listing the movie's qualities (QualityAdapter: the current one highlighted, VIP ones
 * marked); a tapped quality goes to the listener, which closes the dialog when it is done.
 */
public class QualityPickerDialog extends Dialog {

    public interface Listener {
        void onQualitySelected(QualityPickerDialog dialog, int position);
    }

    private final List<Quality> qualities;
    /**
     * Index into qualities that is handed to the adapter as its selected row; no range check is
     * made here.
     */
    private final int selected;
    private final Listener listener;

    public QualityPickerDialog(Context context, List<Quality> qualities, int selected, Listener listener) {
        super(context);
        this.qualities = qualities;
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quality_picker);
        Window window = getWindow();
        if (window != null) {
            // Stretches the window to the screen's width with a height that wraps its content.
            // Without this, the dialog keeps its default size and stays centred.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.rv_line);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        QualityAdapter adapter = new QualityAdapter(qualities);
        // Set before the adapter is attached, so rows bound from then on know which one to
        // highlight.
        adapter.selectedPosition = selected;
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((a, view, position) -> listener.onQualitySelected(this, position));
    }
}
