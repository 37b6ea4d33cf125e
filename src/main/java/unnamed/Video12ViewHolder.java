package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;

import f4bzgksh10.onci.q6l5agx.R;

/** Row of home module 12: sort tabs, a more button and the category's movie grid. */
public final class Video12ViewHolder extends HomeViewHolder {
    public final CommonTabLayout tabs;
    public final View moreButton;
    public final RecyclerView movieList;

    public Video12ViewHolder(View itemView) {
        super(itemView, 10);
        tabs = itemView.findViewById(R.id.tabLayout);
        moreButton = itemView.findViewById(R.id.tv_more);
        movieList = itemView.findViewById(R.id.rv_list);
    }
}
