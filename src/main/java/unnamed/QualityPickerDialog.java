package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.adapter.SwitchVideoLineAdapter;

import java.util.ArrayList;
import java.util.List;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Bottom sheet listing the video lines ("线路1", "线路2", ...); a tapped line goes to the
 * listener, which closes the dialog when it is done.
 */
public class QualityPickerDialog extends Dialog {

    public interface Listener {
        void onQualitySelected(QualityPickerDialog dialog, String prefix);
    }

    private final List<String> lines;
    private final Listener listener;

    public QualityPickerDialog(Context context, List<String> lines, Listener listener) {
        super(context);
        this.lines = lines != null ? lines : new ArrayList<>();
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch_video_line);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.rv_line);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SwitchVideoLineAdapter adapter = new SwitchVideoLineAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(lines);
        adapter.setOnItemClickListener((a, view, position) -> listener.onQualitySelected(this, lines.get(position)));
    }
}
