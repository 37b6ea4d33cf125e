package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of the games banner. BannerView marks its own dots on each page change, so this
 * listener adds nothing; the games page only detaches it before setting a new adapter.
 */
public final class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
}
