package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder of the home module list; viewType tells onBindViewHolder which module it shows.
 */
public class HomeViewHolder extends RecyclerView.ViewHolder {
    public final int viewType;

    public HomeViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }
}
