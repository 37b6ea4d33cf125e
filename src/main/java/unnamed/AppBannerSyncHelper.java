package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of a banner; it has nothing to keep in step of its own.
 */
public final class AppBannerSyncHelper extends ViewPager.SimpleOnPageChangeListener {
}
