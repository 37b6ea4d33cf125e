/*
 * Click listener that acts according to a type code fixed at construction, using up to three
 * captured objects whose meaning depends on that code. Type 0 toggles an expandable row: it
 * expands or collapses the holder's adapter position depending on whether the item is already
 * expanded. Type 8 starts a game from the wallet activity held in first. Any other code does
 * nothing on click.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.ralrenia.cache.adapter.ExpandableItemAdapter;
import com.ralrenia.cache.bean.MoviesTag;
import com.ralrenia.cache.ui.page.mine.GameWalletActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Short form for handlers that need one captured object; second and third stay null.
     */
    public ClickHandler(int kind, Object target) {
        this(target, null, null, kind);
    }

    public ClickHandler(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0: {
                RecyclerView.ViewHolder holder = (BaseViewHolder) first;
                AbstractExpandableItem item = (MoviesTag) second;
                BaseQuickAdapter adapter = (ExpandableItemAdapter) third;
                // These checks throw a Kotlin null-parameter error if any captured object is
                // missing, before the adapter is touched.
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$titleData");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The position is read at click time, so it reflects any moves of the row since it
                // was bound.
                int adapterPosition = holder.getAdapterPosition();
                if (item.isExpanded()) {
                    adapter.collapse(adapterPosition);
                } else {
                    adapter.expand(adapterPosition);
                }
                return;
            }
            // For this type, first must be the GameWalletActivity, and the clicked view is passed
            // along to startGame.
            case 8:
                GameWalletActivity.startGame((GameWalletActivity) first, view);
                return;
        }
    }
}
