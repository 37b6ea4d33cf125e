package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages over a list of fragments with a parallel list of tab titles. Both lists are read live, so
 * a caller that changes them in place and calls notifyDataSetChanged shows the new pages. The
 * pages of an adapter that is replaced are removed, so a new adapter shows its own fragments.
 */
public class FragmentTitlePagerAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public FragmentTitlePagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** A fragment no longer in the list is a replaced page: it is made afresh rather than kept. */
    @Override
    public int getItemPosition(Object item) {
        int position = fragments.indexOf(item);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
