package unnamed;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function1;

/** A pager listener that hands the selected page to onPageSelected, when one is set. */
public final class PageChangeBuilder extends ViewPager.SimpleOnPageChangeListener {
    public Function1<? super Integer, ?> onPageSelected;

    @Override
    public void onPageSelected(int position) {
        if (onPageSelected != null) {
            onPageSelected.invoke(position);
        }
    }
}
