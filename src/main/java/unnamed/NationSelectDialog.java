package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.adapter.AreaSelectAdapter;
import com.ralrenia.cache.bean.Nation;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the nation of the producer list: one row per nation with a check on the chosen one; a
 * tap chooses it, tells the list and closes the dialog.
 */
public final class NationSelectDialog extends Dialog {
    public List<Nation> nationList = new ArrayList<>();

    public NationSelectDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        AreaSelectAdapter adapter = new AreaSelectAdapter(nationList);
        adapter.setOnItemClickListener(new ActionDispatcher(0, this));
        list.setAdapter(adapter);
        setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.show();
    }
}
