/*
 * Collects static helpers: several aliases that attach an activity-lifecycle transformer to an
 * Observable, small string builders, and tables that map int codes to names and back. One helper
 * links a group of EditTexts to a shared focus listener. The class also serves as a
 * ShareUtil.Callback with empty handlers and as a Guava Function that rebuilds a
 * DefaultTrackSelector.SelectionOverride from a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import io.reactivex.Observable;
import com.google.common.base.Function;

public final class RequestHelper implements ShareUtil.Callback, Function {
    /**
     * Sends app requests: RequestHelper.INSTANCE.request(client, tag, path, params, callback).
     */
    public static final ApiRequest.Companion INSTANCE = ApiRequest.INSTANCE;

    public static final int[] orientationCodes = {2, 1, 4, 3};

    /**
     * request, bind, bindToLifecycle, withActivity and applySchedulers all return this same
     * composed Observable.
     */
    public static Observable bindLifecycle(RxAppCompatActivity rxAppCompatActivity, Observable request) {
        return request.compose(new LifecycleTransformer(rxAppCompatActivity));
    }

    public static Observable request(RxAppCompatActivity rxAppCompatActivity, Observable request) {
        return bindLifecycle(rxAppCompatActivity, request);
    }

    public static Observable bind(RxAppCompatActivity rxAppCompatActivity, Observable request) {
        return bindLifecycle(rxAppCompatActivity, request);
    }

    public static Observable bindToLifecycle(RxAppCompatActivity rxAppCompatActivity, Observable request) {
        return bindLifecycle(rxAppCompatActivity, request);
    }

    public static Observable withActivity(RxAppCompatActivity rxAppCompatActivity, Observable request) {
        return bindLifecycle(rxAppCompatActivity, request);
    }

    public static Observable applySchedulers(RxAppCompatActivity rxAppCompatActivity, Observable request) {
        return bindLifecycle(rxAppCompatActivity, request);
    }

    public static String concatLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatFragment(String prefix, Fragment base, String suffix) {
        return new StringBuilder(prefix).append(base).append(suffix).toString();
    }

    /**
     * Mutates the caller's builder and returns its entire content. Example: a builder holding "a"
     * with base "b" and ')' returns "ab)".
     */
    public static String appendAndClose(StringBuilder location, String base, char suffix) {
        location.append(base);
        location.append(suffix);
        return location.toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending.
     */
    public static StringBuilder concatInt(String prefix, int mid, String suffix) {
        return new StringBuilder(prefix).append(mid).append(suffix);
    }

    /**
     * Maps 1→1, 2→0, 3→3 and 4→2. Any other value reaches throw null, which raises
     * NullPointerException.
     */
    public static int mapToFlipCode(int orientation) {
        if (orientation == 1) {
            return 1;
        }
        if (orientation == 2) {
            return 0;
        }
        if (orientation == 3) {
            return 3;
        }
        if (orientation != 4) {
            throw null;
        }
        return 2;
    }

    /**
     * Returns true for 4 and 5 and false for 1–3; any other value throws NullPointerException.
     */
    public static boolean isTransposeCode(int orientation) {
        if (orientation == 1) {
            return false;
        }
        if (orientation == 2) {
            return false;
        }
        if (orientation == 3) {
            return false;
        }
        if (orientation == 4) {
            return true;
        }
        if (orientation != 5) {
            throw null;
        }
        return true;
    }

    public static void failUnreachable(Object obj) {
        throw null;
    }

    /**
     * Inverse of parseErrorCorrectionLevel: 1–4 map to "L", "M", "Q" and "H", and any other value
     * throws NullPointerException.
     */
    public static String errorCorrectionLevelName(int i) {
        if (i == 1) {
            return "L";
        }
        if (i == 2) {
            return "M";
        }
        if (i == 3) {
            return "Q";
        }
        if (i != 4) {
            throw null;
        }
        return "H";
    }

    /**
     * Same 1–15 table as describeAnchorOrNull, but an unknown code throws NullPointerException
     * instead of returning a string.
     */
    public static String describeAnchor(int anchor) {
        if (anchor == 1) {
            return "ALL";
        }
        if (anchor == 2) {
            return "TOP_LEFT";
        }
        if (anchor == 3) {
            return "TOP_RIGHT";
        }
        if (anchor == 4) {
            return "BOTTOM_LEFT";
        }
        if (anchor == 5) {
            return "BOTTOM_RIGHT";
        }
        if (anchor == 6) {
            return "TOP";
        }
        if (anchor == 7) {
            return "BOTTOM";
        }
        if (anchor == 8) {
            return "LEFT";
        }
        if (anchor == 9) {
            return "RIGHT";
        }
        if (anchor == 10) {
            return "OTHER_TOP_LEFT";
        }
        if (anchor == 11) {
            return "OTHER_TOP_RIGHT";
        }
        if (anchor == 12) {
            return "OTHER_BOTTOM_LEFT";
        }
        if (anchor == 13) {
            return "OTHER_BOTTOM_RIGHT";
        }
        if (anchor == 14) {
            return "DIAGONAL_FROM_TOP_LEFT";
        }
        if (anchor == 15) {
            return "DIAGONAL_FROM_TOP_RIGHT";
        }
        throw null;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public Object apply(Object o) {
        // The argument must be a Bundle, or the cast throws ClassCastException.
        return DefaultTrackSelector.SelectionOverride.fromBundle((Bundle) o);
    }

    /**
     * Calling with no views does nothing. Otherwise every view shares one FocusGroupListener, and
     * 100 ms later the keyboard is requested for the first view on that view's UI thread.
     */
    public static void attachFocusSelector(EditText... views) {
        if (views.length == 0) {
            return;
        }
        FocusGroupListener focusGroupListener = new FocusGroupListener(views);
        for (EditText editText : views) {
            editText.setOnFocusChangeListener(focusGroupListener);
        }
        View view = views[0];
        view.postDelayed(() -> KeyboardHelper.setShown(view, true), 100L);
    }

    public static String describeOpenState(int state) {
        if (state == 1) {
            return "PENDING_OPEN";
        }
        if (state == 2) {
            return "OPENING";
        }
        if (state == 3) {
            return "OPEN";
        }
        if (state == 4) {
            return "CLOSING";
        }
        if (state == 5) {
            return "CLOSED";
        }
        // Codes outside 1–5 return the four-letter string "null", not a null reference.
        // describeBarrierType and describeAnchorOrNull behave the same way.
        return "null";
    }

    public static String describeBarrierType(int state) {
        if (state == 1) {
            return "UNKNOWN";
        }
        if (state == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (state == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (state == 4) {
            return "LEFT";
        }
        if (state == 5) {
            return "RIGHT";
        }
        if (state == 6) {
            return "TOP";
        }
        if (state == 7) {
            return "BOTTOM";
        }
        if (state == 8) {
            return "BASELINE";
        }
        return "null";
    }

    public static String describeAnchorOrNull(int anchor) {
        if (anchor == 1) {
            return "ALL";
        }
        if (anchor == 2) {
            return "TOP_LEFT";
        }
        if (anchor == 3) {
            return "TOP_RIGHT";
        }
        if (anchor == 4) {
            return "BOTTOM_LEFT";
        }
        if (anchor == 5) {
            return "BOTTOM_RIGHT";
        }
        if (anchor == 6) {
            return "TOP";
        }
        if (anchor == 7) {
            return "BOTTOM";
        }
        if (anchor == 8) {
            return "LEFT";
        }
        if (anchor == 9) {
            return "RIGHT";
        }
        if (anchor == 10) {
            return "OTHER_TOP_LEFT";
        }
        if (anchor == 11) {
            return "OTHER_TOP_RIGHT";
        }
        if (anchor == 12) {
            return "OTHER_BOTTOM_LEFT";
        }
        if (anchor == 13) {
            return "OTHER_BOTTOM_RIGHT";
        }
        if (anchor == 14) {
            return "DIAGONAL_FROM_TOP_LEFT";
        }
        if (anchor == 15) {
            return "DIAGONAL_FROM_TOP_RIGHT";
        }
        return "null";
    }

    /**
     * Matching is case-sensitive and exact, so "l" or " L" throws IllegalArgumentException, and a
     * null argument throws NullPointerException with its own message.
     */
    public static int parseErrorCorrectionLevel(String s) {
        if (s == null) {
            throw new NullPointerException("Name is null");
        }
        if (s.equals("L")) {
            return 1;
        }
        if (s.equals("M")) {
            return 2;
        }
        if (s.equals("Q")) {
            return 3;
        }
        if (s.equals("H")) {
            return 4;
        }
        throw new IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.".concat(s));
    }

    @Override
    public void onSuccess() {
    }
}
