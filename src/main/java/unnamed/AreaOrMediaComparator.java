/*
 * Comparator whose behaviour is fixed at construction by a mode number: mode 0 orders Size objects
 * by pixel area, and any other mode hands LocalMedia ordering to SortUtils.b.
 */
package unnamed;

import android.util.Size;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.SortUtils;

import java.util.Comparator;

public final class AreaOrMediaComparator implements Comparator {
    public final int mode;

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Size size = (Size) obj;
                Size size2 = (Size) obj2;
                // Widths are widened to long before multiplying, so large areas cannot overflow
                // int; e.g. 1920x1080 against 1280x720 gives signum(2073600 - 921600) = 1.
                return Long.signum(((long) size.getWidth()) * size.getHeight()
                        - ((long) size2.getWidth()) * size2.getHeight());
            }
            default:
                return SortUtils.b((LocalMedia) obj, (LocalMedia) obj2);
        }
    }

    public AreaOrMediaComparator(int i) {
        this.mode = i;
    }
}
