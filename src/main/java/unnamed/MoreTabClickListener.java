package unnamed;

import android.view.View;

/** The more button of a home module 12 grid: opens all movies of the category. */
public final class MoreTabClickListener implements View.OnClickListener {
    private final HomeModuleAdapter adapter;
    private final CategoryPageState state;

    public MoreTabClickListener(HomeModuleAdapter adapter, CategoryPageState state, Video12ViewHolder holder) {
        this.adapter = adapter;
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        adapter.openMoreActivity(view.getContext(), state.title, state.categoryId, state.style);
    }
}
