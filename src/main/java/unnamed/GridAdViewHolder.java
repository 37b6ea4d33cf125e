package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import f4bzgksh10.onci.q6l5agx.R;

/** Row of the grid modules (ads and entries), which share one layout; viewType tells them apart. */
public final class GridAdViewHolder extends HomeViewHolder {
    public final RecyclerView grid;

    public GridAdViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        grid = itemView.findViewById(R.id.rv_list);
    }
}
