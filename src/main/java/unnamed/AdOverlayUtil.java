/*
 * Gives ad overlay callers a list of friendly obstructions without reading the view provider it
 * receives.
 */
package unnamed;

import androidx.media3.common.AdViewProvider;

import java.util.List;

public final class AdOverlayUtil {

    /** Always returns an empty list. */
    public static List getFriendlyObstructions(AdViewProvider viewProvider) {
        FixedList.Empty empty = FixedList.EMPTY;
        return FixedArrayList.EMPTY;
    }
}
