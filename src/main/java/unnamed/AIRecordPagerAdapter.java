/*
 * Builds the pages of a tab pager over AI record states: there is one page per tab bean, and each
 * page is a new items fragment. Its arguments carry the host fragment's type id and that tab's id
 * as "stateId". The list reference is stored, not copied, so the page count follows the list's
 * current size.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrenia.cache.bean.AITabBean;
import com.ralrenia.cache.ui.page.ai.record.AIRecordItemFragment;
import com.ralrenia.cache.ui.page.ai.record.AIRecordItemsFragment;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AIRecordPagerAdapter extends FragmentPagerAdapterBase {
    public final AIRecordItemFragment recordFragment;

    public final List<AITabBean> tabs;

    public AIRecordPagerAdapter(ArrayList arrayList, AIRecordItemFragment aIRecordItemFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.tabs = arrayList;
        this.recordFragment = aIRecordItemFragment;
    }

    @Override
    public final int getCount() {
        return this.tabs.size();
    }

    @Override
    public final Fragment getItem(int i) {
        // The type id is read from the host fragment on every call, so pages built later see its
        // current value. A null tab id or type id fails the Kotlin null checks before any fragment
        // is created.
        String id = this.tabs.get(i).getId();
        String typeId = this.recordFragment.typeId;
        Intrinsics.checkNotNullExpressionValue(id, "stateId");
        Intrinsics.checkNotNullParameter(typeId, "typeId");
        Fragment fragment = new AIRecordItemsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        bundle.putString("stateId", id);
        fragment.setArguments(bundle);
        return fragment;
    }
}
