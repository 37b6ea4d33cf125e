/*
 * Holds the view of one home notice module row.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.widget.MyAdMarqueeView;

import f4bzgksh10.onci.q6l5agx.R;

/** Row of home module 8: the notice marquee. */
public final class Notify8ViewHolder extends HomeViewHolder {
    public final MyAdMarqueeView marquee;

    public Notify8ViewHolder(View itemView) {
        super(itemView, 6);
        // The marquee is looked up once, when the row is created, and reused for every bind.
        marquee = itemView.findViewById(R.id.marqueeView);
    }
}
