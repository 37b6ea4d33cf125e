/*
 * Grid item click that looks up the tapped module by position in the modules adapter's data. It
 * then asks the home adapter to open that module's movies, passing its title, its id and 0.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.MovieModuleBean;

/** Opens the movies of a tapped entry of the home module 13 and 14 grids. */
public final class HomeGridClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final BaseQuickAdapter<MovieModuleBean, ?> modules;
    private final HomeModuleAdapter adapter;

    public HomeGridClickListener(BaseQuickAdapter<MovieModuleBean, ?> modules, HomeModuleAdapter adapter, RecyclerView grid, int kind) {
        this.modules = modules;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        // The position indexes the modules adapter's data, so this listener must be attached to a
        // grid showing that same adapter.
        MovieModuleBean module = modules.getData().get(position);
        adapter.openMoreActivity(view.getContext(), module.getTitle(), module.getId(), 0);
    }
}
