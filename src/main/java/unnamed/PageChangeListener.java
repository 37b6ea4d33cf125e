package unnamed;

/**
 * Every callback is a no-op, so subclasses override only the ones they need.
 */
public abstract class PageChangeListener {
    public void onPageScrolled(int pos, int pixelOffset) {}
    public void onPageSelected(int pos) {}
    public void onPageScrollStateChanged(int state) {}
}
