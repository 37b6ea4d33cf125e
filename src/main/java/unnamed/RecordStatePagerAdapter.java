/*
 * Supplies one fragment page per entry of states for a ViewPager, with only the current page
 * resumed. The parent fragment decides which of two record list classes gets built and supplies
 * the type id. Each page's arguments carry that type id and the id of the state at its position.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrenia.cache.bean.AITabBean;

import java.util.List;

/**
 * One order list per order state (processing, failed, done) inside a creation records tab; every
 * page gets the tab's type id and its state id.
 */
public final class RecordStatePagerAdapter extends FragmentStatePagerAdapter {
    public final List<AITabBean> states;
    public final Fragment parent;

    public RecordStatePagerAdapter(List<AITabBean> states, Fragment parent, FragmentManager manager) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps the pages beside the current one at STARTED,
        // so only the visible list is resumed.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.states = states;
        this.parent = parent;
    }

    @Override
    public int getCount() {
        return states.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page;
        String typeId;
        // The parent must be one of the two record fragment types. Any parent other than the ai2
        // one is cast to the ai one.
        if (parent instanceof com.ralrenia.cache.ui.page.ai2.record.AIRecordItemFragment) {
            page = new com.ralrenia.cache.ui.page.ai2.record.AIRecordItemsFragment();
            typeId = ((com.ralrenia.cache.ui.page.ai2.record.AIRecordItemFragment) parent).typeId;
        } else {
            page = new com.ralrenia.cache.ui.page.ai.record.AIRecordItemsFragment();
            typeId = ((com.ralrenia.cache.ui.page.ai.record.AIRecordItemFragment) parent).typeId;
        }
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        // The state id is read by position, so the count and order of pages follow the states
        // list.
        args.putString("stateId", states.get(position).getId());
        page.setArguments(args);
        return page;
    }
}
