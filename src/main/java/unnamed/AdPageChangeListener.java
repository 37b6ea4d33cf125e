package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of a home ad banner. Turning pages needs no reaction beyond the banner's own, so
 * it keeps the default empty callbacks.
 */
public final class AdPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
}
