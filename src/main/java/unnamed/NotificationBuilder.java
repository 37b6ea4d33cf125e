/*
 * Collects notification settings in public fields and turns them into a platform Notification. The
 * constructor seeds that Notification with the current time, and the setters trim long text, scale
 * large icons on older releases and flip flag bits on it directly. build wraps this builder in an
 * androidx.core.app.e and lets the attached style apply itself. It then takes the Notification
 * from that wrapper and replaces its content, big and heads-up views with whatever the style
 * supplies.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import com.umeng.cconfig.R;

import java.util.ArrayList;

public final class NotificationBuilder {
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public IconCompat largeIcon;
    public boolean localOnly;
    public androidx.core.app.d style;
    public CharSequence subText;
    public int number;
    public int priority;
    public boolean colorized;
    public String group;
    public boolean groupSummary;
    public boolean showTimestampDefault;
    public Bundle extras;
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public final ArrayList<ConversationPerson> people = new ArrayList<>();
    public final ArrayList<NotificationAction> wearActions = new ArrayList<>();
    public boolean autoCancel = true;
    public boolean onlyAlertOnce = false;
    public int defaults = 0;
    public int visibility = 0;
    public int groupAlertBehavior = 0;
    public int progress = 0;
    /**
     * The constructor sets its when and audioStreamType, and setFlag edits its flags directly.
     */
    public final Notification notification;
    public final Context context;
    public String channelId;
    public int color;
    @Deprecated
    public final ArrayList<String> peopleKeys = new ArrayList<>();
    public final boolean showWhen;

    public NotificationBuilder(Context context, String channelId) {
        Notification notification = new Notification();
        this.notification = notification;
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
        // -1 is Notification.STREAM_DEFAULT, the platform default stream.
        notification.audioStreamType = -1;
        color = 0;
        showWhen = true;
    }

    /**
     * Caps text at 5120 characters: null comes back as null, a 6000-character title is cut to its
     * first 5120, and text of 5120 or fewer is returned unchanged.
     */
    public static CharSequence limitCharSequence(CharSequence charSequence) {
        if (charSequence == null) {
            return charSequence;
        }
        if (charSequence.length() > 5120) {
            return charSequence.subSequence(0, 5120);
        }
        return charSequence;
    }

    public final void addAction(NotificationAction action) {
        if (action != null) {
            actions.add(action);
        }
    }

    public final Notification build() {
        Bundle extras;
        androidx.core.app.e extender = new androidx.core.app.e(this);
        NotificationBuilder builder = extender.c_3;
        androidx.core.app.d style = builder.style;
        if (style != null) {
            // The style applies itself to the wrapper before any of its views are requested.
            style.apply(extender);
        }
        RemoteViews content = style != null ? style.makeContentView(extender) : null;
        int i = Build.VERSION.SDK_INT;
        Notification.Builder builder2 = extender.b_3;
        // The extra step with the wrapper's d_3 field runs only below API level 24; the outer
        // check on 26 adds no case of its own.
        if (i < 26) {
            if (i < 24) {
                androidx.core.app.e.c.a(builder2, extender.d_3);
            }
        }
        Notification n = androidx.core.app.e.a.a(builder2);
        // Each style view replaces the platform one only when the style returns a non-null view,
        // so a style may override just some of them.
        if (content != null) {
            n.contentView = content;
        }
        if (style != null) {
            RemoteViews bigContent = style.makeBigContentView(extender);
            if (bigContent != null) {
                n.bigContentView = bigContent;
            }
        }
        if (style != null) {
            RemoteViews headsUp = builder.style.makeHeadsUpContentView(extender);
            if (headsUp != null) {
                n.headsUpContentView = headsUp;
            }
        }
        // Compat extras are added only when a style is set and the notification carries an extras
        // bundle.
        if (style != null && (extras = n.extras) != null) {
            style.addCompatExtras(extras);
        }
        return n;
    }

    public final void setContentText(CharSequence charSequence) {
        contentText = limitCharSequence(charSequence);
    }

    public final void setContentTitle(CharSequence charSequence) {
        contentTitle = limitCharSequence(charSequence);
    }

    /**
     * Sets or clears the bits of i in the notification's flags and keeps the others. With flags
     * 0b0101 and i 0b0100, false leaves 0b0001 and true leaves 0b0101.
     */
    public final void setFlag(int i, boolean z) {
        Notification notification = this.notification;
        if (z) {
            notification.flags = i | notification.flags;
        } else {
            notification.flags = (~i) & notification.flags;
        }
    }

    /**
     * A null bitmap clears the icon. From API level 27 on, the bitmap is wrapped as is; below that
     * it is first shrunk to fit the compat maximum width and height.
     */
    public final void setLargeIcon(Bitmap bitmap) {
        IconCompat iconCompat;
        if(bitmap == null) {
            iconCompat = null;
        } else if(Build.VERSION.SDK_INT >= 27) {
            PorterDuff.Mode mode = IconCompat.k;
            bitmap.getClass();
            iconCompat = new IconCompat(1);
            iconCompat.b_3 = bitmap;
        } else {
            Resources resources = this.context.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if(bitmap.getWidth() > dimensionPixelSize || bitmap.getHeight() > dimensionPixelSize2) {
                // One factor scales both sides so the aspect ratio holds: a 512 by 256 bitmap
                // against a 256 by 256 maximum gets min(0.5, 1.0) = 0.5 and becomes 256 by 128.
                // Math.max(1, ...) keeps a zero side from dividing by zero.
                double min = Math.min(((double)dimensionPixelSize) / ((double)Math.max(1, bitmap.getWidth())), ((double)dimensionPixelSize2) / ((double)Math.max(1, bitmap.getHeight())));
                bitmap = Bitmap.createScaledBitmap(bitmap, ((int)Math.ceil(((double)bitmap.getWidth()) * min)), ((int)Math.ceil(min * ((double)bitmap.getHeight()))), true);
            }
            PorterDuff.Mode mode1 = IconCompat.k;
            bitmap.getClass();
            iconCompat = new IconCompat(1);
            iconCompat.b_3 = bitmap;
        }
        largeIcon = iconCompat;
    }

    /**
     * Reassigning the same style does nothing. A new non-null style is linked back to this
     * builder, and null just detaches it.
     */
    public final void setStyle(androidx.core.app.d newStyle) {
        if (style != newStyle) {
            style = newStyle;
            if (newStyle != null) {
                newStyle.setBuilder(this);
            }
        }
    }
}
