/*
 * Base RecyclerView adapter whose own onCreateViewHolder throws null, so any call that reaches it
 * ends in a NullPointerException.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListAdapterBase extends RecyclerView.Adapter
{
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        throw null;
    }
}
