/*
 * Static helpers plus a click listener for a list of subscription entries. A click reads the
 * SubscriptionStart at the clicked position and routes to either the star list or one star's
 * detail screen. The preference helpers write one entry through the PrefsStore singleton and
 * return it for chaining, the string helpers append an int and a suffix, and a group of lookups
 * turns 1-based state codes into fixed names.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Format;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.text.SubtitleParser;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.SubscriptionStart;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import kotlin.jvm.internal.Intrinsics;

public final class EventTracker implements BaseQuickAdapter.OnItemClickListener
{
    /**
     * Writes the pair and flag through the PrefsStore singleton, then returns that same singleton
     * so calls can be chained.
     */
    public static PrefsStore configure(final String s, final String s2, final boolean flag) {
        PrefsStore.getInstance().set(s, s2, flag);
        return PrefsStore.getInstance();
    }

    // The other names callers record a source pair by.
    public static PrefsStore put(final String s, final String s2, final boolean flag) {
        return configure(s, s2, flag);
    }

    public static PrefsStore record(final String s, final String s2, final boolean flag) {
        return configure(s, s2, flag);
    }

    public static PrefsStore create(final String s, final String s2, final boolean flag) {
        return configure(s, s2, flag);
    }

    public static PrefsStore edit(final String s, final String s2, final boolean flag) {
        return configure(s, s2, flag);
    }

    public static PrefsStore track(final String s, final String s2, final boolean flag) {
        return configure(s, s2, flag);
    }

    /**
     * Delegates to appendIntString, so the result is the builder's whole text, including what it
     * already held; a builder holding "x" with 5 and "px" returns "x5px" and stays changed.
     */
    public static String concat(final StringBuilder sb, final int n, final String str) {
        return appendIntString(sb, n, str);
    }
    
    /**
     * Inflates layout n with the first group's context into the second group, attaching only when
     * b is true; s is the message for Kotlin's null check on the result.
     */
    public static View inflateView(final ViewGroup viewGroup, final int n, final ViewGroup viewGroup2, final boolean b, final String s) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(n, viewGroup2, b);
        Intrinsics.checkNotNullExpressionValue(inflate, s);
        return inflate;
    }
    
    public static String concat3(final String s, final String s2, final String s3) {
        return s + s2 + s3;
    }
    
    /**
     * Appends n then c to the caller's builder and returns its full contents, leaving the builder
     * changed.
     */
    public static String appendIntChar(final StringBuilder sb, final int n, final char c) {
        sb.append(n);
        sb.append(c);
        return sb.toString();
    }
    
    public static String appendIntString(final StringBuilder sb, final int n, final String str) {
        sb.append(n);
        sb.append(str);
        return sb.toString();
    }
    
    public static StringBuilder concatToBuilder(final String str, final String str2) {
        return new StringBuilder().append(str).append(str2);
    }
    
    /**
     * The message is str followed by n, logged as a warning under tag str2; "size=" and 3 give
     * "size=3".
     */
    public static void logWarning(final String str, final int n, final String str2) {
        Log.w(str2, new StringBuilder(str).append(n).toString());
    }
    
    @Override
    public void onItemClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int n) {
        Intrinsics.checkNotNullParameter((Object)baseQuickAdapter, "adapter");
        final SubscriptionStart subscriptionStart = (SubscriptionStart)baseQuickAdapter.getItem(n);
        // A null item at the clicked position leaves the click without effect.
        if (subscriptionStart != null) {
            // A null or empty star id goes to the star list, with currentTab "1" for a visitor and
            // "0" otherwise.
            if (TextUtils.isEmpty((CharSequence)subscriptionStart.getStar_id())) {
                Router.navigateTo("/star/starList", new Object[] { "currentTab", PlayerApplication.appContext.isVisitor() ? "1" : "0" });
                return;
            }
            // Arguments alternate key and value; star id "42" with no avatar navigates to the
            // detail route with id "42" and avatar "".
            final Object[] array = new Object[4];
            array[0] = "id";
            final Object star_id = subscriptionStart.getStar_id();
            Object o;
            if (star_id == null) {
                o = 0;
            }
            else {
                o = star_id;
            }
            array[1] = o.toString();
            array[2] = "avatar";
            final String avatar = subscriptionStart.getAvatar();
            String o2;
            if (avatar == null) {
                o2 = "";
            }
            else {
                o2 = avatar;
            }
            array[3] = o2;
            Router.navigateTo("/star/starDetail", array);
        }
    }
    
    /**
     * Adds n to the string's hash and multiplies by n2 with int wraparound; "a" (hash 97), 1 and
     * 31 give (97 + 1) * 31 = 3038.
     */
    public static int hashCombine(final String anObject, final int n, final int n2) {
        return (anObject.hashCode() + n) * n2;
    }
    
    /**
     * Returns only for null; any non-null argument raises ClassCastException.
     */
    public static void checkNullCast(final Object o) {
        if (o == null) {
            return;
        }
        throw new ClassCastException();
    }
    
    /**
     * Always throws: throw null raises a NullPointerException, and the three int arguments are
     * never read.
     */
    public static void throwNull(final Object o, final int i, final int j, final int k) {
        throw null;
    }
    
    /**
     * Names camera states for codes 1 to 8; any other code reaches throw null and raises
     * NullPointerException.
     */
    public static String cameraStateName(final int i) {
        if (i == 1) {
            return "INITIALIZED";
        }
        if (i == 2) {
            return "PENDING_OPEN";
        }
        if (i == 3) {
            return "OPENING";
        }
        if (i == 4) {
            return "OPENED";
        }
        if (i == 5) {
            return "CLOSING";
        }
        if (i == 6) {
            return "REOPENING";
        }
        if (i == 7) {
            return "RELEASING";
        }
        if (i == 8) {
            return "RELEASED";
        }
        throw null;
    }
    
    /**
     * Same names as cameraStateName, but an unknown code gives the text "null" instead of
     * throwing.
     */
    public static String cameraStateNameOrNull(final int i) {
        if (i == 1) {
            return "INITIALIZED";
        }
        if (i == 2) {
            return "PENDING_OPEN";
        }
        if (i == 3) {
            return "OPENING";
        }
        if (i == 4) {
            return "OPENED";
        }
        if (i == 5) {
            return "CLOSING";
        }
        if (i == 6) {
            return "REOPENING";
        }
        if (i == 7) {
            return "RELEASING";
        }
        if (i == 8) {
            return "RELEASED";
        }
        return "null";
    }
    
    /**
     * Codes 1 to 8 name capture session states; unknown codes give "null".
     */
    public static String captureSessionStateName(final int i) {
        if (i == 1) {
            return "UNINITIALIZED";
        }
        if (i == 2) {
            return "INITIALIZED";
        }
        if (i == 3) {
            return "GET_SURFACE";
        }
        if (i == 4) {
            return "OPENING";
        }
        if (i == 5) {
            return "OPENED";
        }
        if (i == 6) {
            return "CLOSED";
        }
        if (i == 7) {
            return "RELEASING";
        }
        if (i == 8) {
            return "RELEASED";
        }
        return "null";
    }
    
    /**
     * Codes 1 to 10 name JSON token kinds from BEGIN_ARRAY to END_DOCUMENT; unknown codes give
     * "null".
     */
    public static String jsonTokenName(final int i) {
        if (i == 1) {
            return "BEGIN_ARRAY";
        }
        if (i == 2) {
            return "END_ARRAY";
        }
        if (i == 3) {
            return "BEGIN_OBJECT";
        }
        if (i == 4) {
            return "END_OBJECT";
        }
        if (i == 5) {
            return "NAME";
        }
        if (i == 6) {
            return "STRING";
        }
        if (i == 7) {
            return "NUMBER";
        }
        if (i == 8) {
            return "BOOLEAN";
        }
        if (i == 9) {
            return "NULL";
        }
        if (i == 10) {
            return "END_DOCUMENT";
        }
        return "null";
    }
    
    /**
     * Codes 1 to 5 name video quality levels; unknown codes give "null".
     */
    public static String videoQualityName(final int i) {
        if (i == 1) {
            return "VGA";
        }
        if (i == 2) {
            return "PREVIEW";
        }
        if (i == 3) {
            return "RECORD";
        }
        if (i == 4) {
            return "MAXIMUM";
        }
        if (i == 5) {
            return "NOT_SUPPORT";
        }
        return "null";
    }
    
}
