/*
 * Holds the views of one home-feed section row. These are the title, two nested RecyclerViews
 * (rv_top and rv_list), the refresh and more containers, and the more-video icon. Each is looked
 * up once in the constructor and kept in a final field. A null lookup fails at once with a message
 * naming the view id. A wrong view type fails with a ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.internal.Intrinsics;

public final class HomeItemViewHolder extends BaseItemHolder {

    public final TextView title;
    public final RecyclerView topRecycler;
    public final RecyclerView listRecycler;
    public final LinearLayout refreshLayout;
    public final LinearLayout moreLayout;
    public final ImageView moreVideoIcon;

    public HomeItemViewHolder(View view) {
        super(view, 3);
        ServiceProvider.prepare(3);

        View titleView = view.findViewById(R.id.tv_title);
        // Throws if tv_title is not in the inflated layout. Each lookup below follows the same
        // rule.
        Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.tv_title)");
        title = (TextView) titleView;

        View topView = view.findViewById(R.id.rv_top);
        Intrinsics.checkNotNullExpressionValue(topView, "itemView.findViewById(R.id.rv_top)");
        topRecycler = (RecyclerView) topView;

        View listView = view.findViewById(R.id.rv_list);
        Intrinsics.checkNotNullExpressionValue(listView, "itemView.findViewById(R.id.rv_list)");
        listRecycler = (RecyclerView) listView;

        View refreshView = view.findViewById(R.id.home_item_refresh);
        Intrinsics.checkNotNullExpressionValue(refreshView, "itemView.findViewById(R.id.home_item_refresh)");
        refreshLayout = (LinearLayout) refreshView;

        View moreView = view.findViewById(R.id.home_item_more);
        Intrinsics.checkNotNullExpressionValue(moreView, "itemView.findViewById(R.id.home_item_more)");
        moreLayout = (LinearLayout) moreView;

        View moreVideoView = view.findViewById(R.id.iv_home_more_video);
        Intrinsics.checkNotNullExpressionValue(moreVideoView, "itemView.findViewById(R.id.iv_home_more_video)");
        moreVideoIcon = (ImageView) moreVideoView;
    }
}
