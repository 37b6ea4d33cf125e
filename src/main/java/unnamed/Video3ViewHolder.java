package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import f4bzgksh10.onci.q6l5agx.R;

/** Row of home module 3: a title with a more icon and two movie grids. */
public final class Video3ViewHolder extends HomeViewHolder {
    public final TextView title;
    public final View sideLabel1;
    public final View sideLabel2;
    public final View moreIcon;
    public final RecyclerView list1;
    public final RecyclerView list2;

    public Video3ViewHolder(View itemView) {
        super(itemView, 3);
        title = itemView.findViewById(R.id.tv_title);
        sideLabel1 = itemView.findViewById(R.id.tv_tip);
        sideLabel2 = itemView.findViewById(R.id.tv_right);
        moreIcon = itemView.findViewById(R.id.iv_arrow);
        list1 = itemView.findViewById(R.id.rv_top);
        list2 = itemView.findViewById(R.id.rv_list);
    }
}
