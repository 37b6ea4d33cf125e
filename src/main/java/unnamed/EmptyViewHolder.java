package unnamed;

import android.view.View;

/** The footer row, and any module the app does not show. */
public final class EmptyViewHolder extends HomeViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView, 13);
    }
}
