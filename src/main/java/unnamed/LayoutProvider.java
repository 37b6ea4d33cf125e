/*
 * Contract for anything that can hand out its root ViewGroup layout.
 */
package unnamed;

import android.view.ViewGroup;

public interface LayoutProvider {
    ViewGroup getLayout();
}
