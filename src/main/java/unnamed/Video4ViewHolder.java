package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import f4bzgksh10.onci.q6l5agx.R;

/** Row of home module 4: a title with a more icon and one movie grid. */
public final class Video4ViewHolder extends HomeViewHolder {
    public final TextView title;
    public final View sideLabel1;
    public final View sideLabel2;
    public final View moreIcon;
    public final RecyclerView list;

    public Video4ViewHolder(View itemView) {
        super(itemView, 4);
        title = itemView.findViewById(R.id.tv_title);
        sideLabel1 = itemView.findViewById(R.id.tv_tip);
        sideLabel2 = itemView.findViewById(R.id.tv_right);
        moreIcon = itemView.findViewById(R.id.iv_arrow);
        list = itemView.findViewById(R.id.rv_list);
    }
}
