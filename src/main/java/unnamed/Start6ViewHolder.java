package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import f4bzgksh10.onci.q6l5agx.R;

/** Row of home module 6: a title, a more entry and a sideways row of stars. */
public final class Start6ViewHolder extends HomeViewHolder {
    public final TextView title;
    public final View moreView;
    public final RecyclerView list;

    public Start6ViewHolder(View itemView) {
        super(itemView, 5);
        title = itemView.findViewById(R.id.tv_title);
        moreView = itemView.findViewById(R.id.tv_more);
        list = itemView.findViewById(R.id.rv_list);
    }
}
