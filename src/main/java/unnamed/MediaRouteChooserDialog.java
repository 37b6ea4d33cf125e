/*
 * Dialog listing media routes to pick from. While attached it holds a router callback; route
 * events rebuild a filtered, name-sorted list that reaches the adapter at once or through a
 * delayed handler message, so the shown list changes at most about once per 300 ms. Clicking an
 * enabled row shows its spinner and calls n on the route, and one callback event dismisses the
 * dialog. The attached flag, the routes list shared with the adapter and lastUpdateMillis link
 * these paths.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.cast.R;
import androidx.mediarouter.app.MediaRouterThemeHelper;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MediaRouteChooserDialog extends RouteDialogBase
{
    public RouteAdapter adapter;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; updateRoutes does nothing
     * while it is false.
     */
    public boolean attached;
    public final RouterCallback callback;
    /**
     * Uptime when the shown list was last replaced, used to space updates at least 300 ms apart.
     */
    public long lastUpdateMillis;
    public ListView listView;
    public final MediaRouter mediaRouter;
    /**
     * Message 1 carries a pending route list; applying it stamps the time and swaps the shared
     * list's contents so the adapter redraws. The no-argument Handler binds to the looper of the
     * thread that builds the dialog.
     */
    public final Handler handler = new Handler() {
        @Override
        public final void handleMessage(final Message message) {
            if (message.what == 1) {
                final List list = (List)message.obj;
                final MediaRouteChooserDialog dialog = MediaRouteChooserDialog.this;
                dialog.lastUpdateMillis = SystemClock.uptimeMillis();
                dialog.routes.clear();
                dialog.routes.addAll(list);
                dialog.adapter.notifyDataSetChanged();
            }
        }
    };
    public MediaRouteSelector selector;
    /**
     * The same list object the adapter was built on, so changes here show after
     * notifyDataSetChanged.
     */
    public ArrayList<MediaRouter.RouteInfo> routes;
    public TextView titleView;
    
    public MediaRouteChooserDialog(Context context) {
        // The context parameter is replaced by the themed one first, and since arguments are
        // evaluated left to right the second argument is also computed from that themed context.
        super(context = MediaRouterThemeHelper.a(context, false), MediaRouterThemeHelper.b(context));
        this.selector = MediaRouteSelector.EMPTY;
        this.mediaRouter = MediaRouter.getInstance(this.getContext());
        this.callback = new RouterCallback();
    }
    
    public final void updateRoutes() {
        if (this.attached) {
            final MediaRouter mediaRouter = this.mediaRouter;
            mediaRouter.getClass();
            final List allRoutes = MediaRouter.f();
            final ArrayList<MediaRouter.RouteInfo> list = new ArrayList<MediaRouter.RouteInfo>(allRoutes);
            int i = list.size();
            // Keep only enabled routes that match the selector and are not default or bluetooth routes.
            while (true) {
                --i;
                if (i < 0) {
                    break;
                }
                final MediaRouter.RouteInfo route = list.get(i);
                if (!route.f() && route.g_3 && route.matchesSelector(this.selector)) {
                    continue;
                }
                list.remove(i);
            }
            Collections.sort(list, RouteNameComparator.INSTANCE);
            // After 300 ms or more since the last update the list is applied now; otherwise it
            // replaces any queued list and is posted for lastUpdateMillis + 300, so a last update
            // at 1000 ms and a change at 1100 ms show at 1300 ms, keeping only the newest list.
            if (SystemClock.uptimeMillis() - this.lastUpdateMillis >= 300L) {
                this.lastUpdateMillis = SystemClock.uptimeMillis();
                this.routes.clear();
                this.routes.addAll(list);
                this.adapter.notifyDataSetChanged();
                return;
            }
            final Handler handler = this.handler;
            handler.removeMessages(1);
            handler.sendMessageAtTime(handler.obtainMessage(1, (Object)list), this.lastUpdateMillis + 300L);
        }
    }
    
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // Registered before the first rebuild so later route changes reach updateRoutes.
        this.mediaRouter.addCallback(this.selector, this.callback, 1);
        this.updateRoutes();
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.mr_chooser_dialog);
        // The list and adapter exist only after this runs, and updateRoutes uses them once the
        // dialog is attached.
        this.routes = new ArrayList<MediaRouter.RouteInfo>();
        this.adapter = new RouteAdapter(this.getContext(), this.routes);
        (this.listView = (ListView)this.findViewById(R.id.mr_chooser_list)).setAdapter(this.adapter);
        this.listView.setOnItemClickListener((AdapterView.OnItemClickListener)this.adapter);
        this.listView.setEmptyView(this.findViewById(android.R.id.empty));
        this.titleView = (TextView)this.findViewById(R.id.mr_chooser_title);
        // Width comes from DialogWidthHelper and -2 is WRAP_CONTENT for the height.
        this.getWindow().setLayout(DialogWidthHelper.getDialogFixedWidth(this.getContext()), -2);
    }
    
    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        this.mediaRouter.removeCallback(this.callback);
        // Drops any queued list so nothing reaches the adapter after detaching.
        this.handler.removeMessages(1);
        super.onDetachedFromWindow();
    }
    
    public final void setRouteSelector(final MediaRouteSelector selector) {
        // A null selector throws IllegalArgumentException, and an equal selector changes nothing.
        if (selector != null) {
            if (!this.selector.equals(selector)) {
                this.selector = selector;
                // While attached the callback is re-registered under the new selector; when
                // detached the new selector takes effect at the next attach.
                if (this.attached) {
                    final MediaRouter mediaRouter = this.mediaRouter;
                    final RouterCallback callback = this.callback;
                    mediaRouter.removeCallback(callback);
                    mediaRouter.addCallback(selector, callback, 1);
                }
                this.updateRoutes();
            }
            return;
        }
        throw new IllegalArgumentException("selector must not be null");
    }
    
    @Override
    public final void setTitle(final int text) {
        // Writes to the custom title view, which is set only in onCreate.
        this.titleView.setText(text);
    }
    
    @Override
    public final void setTitle(final CharSequence text) {
        this.titleView.setText(text);
    }
    
    /**
     * Builds rows over the shared route list and handles their clicks; its four fallback icons
     * come from theme attributes.
     */
    public static final class RouteAdapter extends ArrayAdapter<MediaRouter.RouteInfo> implements AdapterView.OnItemClickListener
    {
        public final Drawable defaultIcon;
        public final Drawable tvIcon;
        public final LayoutInflater inflater;
        public final Drawable speakerGroupIcon;
        public final Drawable speakerIcon;
        
        @Override
        public final boolean areAllItemsEnabled() {
            // Returning false makes the ListView ask isEnabled per row, so rows whose g_3 flag is
            // false cannot be selected.
            return false;
        }
        
        @Override
        public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
            // Reuses a recycled row when given one and inflates a new row otherwise.
            if (inflate == null) {
                inflate = this.inflater.inflate(R.layout.mr_chooser_list_item, viewGroup, false);
            }
            final MediaRouter.RouteInfo route = this.getItem(n);
            final TextView textView = (TextView)inflate.findViewById(R.id.mr_chooser_route_name);
            final TextView textView2 = (TextView)inflate.findViewById(R.id.mr_chooser_route_desc);
            textView.setText((CharSequence)route.d);
            final String description = route.e;
            final int state = route.h;
            // A description shows only for state 1 or 2 and only when non-empty; then the name
            // sits at the bottom (gravity 80) above it, else the name is centered vertically (16)
            // and the description is hidden (8) and cleared so recycled rows keep no stale text.
            final boolean showDescription = state == 2 || state == 1;
            if (showDescription && !TextUtils.isEmpty((CharSequence)description)) {
                textView.setGravity(80);
                textView2.setVisibility(0);
                textView2.setText((CharSequence)description);
            }
            else {
                textView.setGravity(16);
                textView2.setVisibility(8);
                textView2.setText((CharSequence)"");
            }
            inflate.setEnabled(route.g_3);
            final ImageView imageView = (ImageView)inflate.findViewById(R.id.mr_chooser_route_icon);
            if (imageView != null) {
                final Uri iconUri = route.f;
                Drawable drawable;
            iconLoaded:
                {
                    // The icon URI is tried first through the content resolver; a null decode or
                    // an IOException falls through to the type-based icon, and the stream is
                    // closed either way.
                    if (iconUri != null) {
                        try (final InputStream iconStream = this.getContext().getContentResolver().openInputStream(iconUri)) {
                            drawable = Drawable.createFromStream(iconStream, (String)null);
                            if (drawable != null) {
                                break iconLoaded;
                            }
                        }
                        catch (final IOException ex) {
                            iconUri.toString();
                        }
                    }
                    // Fall back to an icon for the route's type.
                    final int type = route.m;
                    // Type 1 takes the TV icon and type 2 the speaker icon; otherwise g() picks
                    // the group icon, with the default icon last.
                    if (type == 1) {
                        drawable = this.tvIcon;
                    }
                    else if (type == 2) {
                        drawable = this.speakerIcon;
                    }
                    else if (route.g()) {
                        drawable = this.speakerGroupIcon;
                    }
                    else {
                        drawable = this.defaultIcon;
                    }
                }
                imageView.setImageDrawable(drawable);
            }
            return inflate;
        }
        
        @Override
        public final boolean isEnabled(final int n) {
            return ((MediaRouter.RouteInfo)this.getItem(n)).g_3;
        }
        
        @Override
        public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
            final MediaRouter.RouteInfo route = this.getItem(n);
            // Rows with g_3 false ignore clicks; otherwise the icon is swapped for the progress
            // bar when the row has both views, before n is called on the route.
            if (route.g_3) {
                final ImageView imageView = (ImageView)view.findViewById(R.id.mr_chooser_route_icon);
                final ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.mr_chooser_route_progress_bar);
                if (imageView != null && progressBar != null) {
                    imageView.setVisibility(8);
                    progressBar.setVisibility(0);
                }
                route.n();
            }
        }
        
        public RouteAdapter(final Context context, final ArrayList list) {
            super(context, 0, list);
            this.inflater = LayoutInflater.from(context);
            // The four attributes are read by index 0 to 3 in this order, and the TypedArray is
            // recycled once all four drawables are loaded.
            final TypedArray obtainStyledAttributes = this.getContext().obtainStyledAttributes(new int[] { R.attr.mediaRouteDefaultIconDrawable, R.attr.mediaRouteTvIconDrawable, R.attr.mediaRouteSpeakerIconDrawable, R.attr.mediaRouteSpeakerGroupIconDrawable });
            this.defaultIcon = Router.loadDrawable(context, obtainStyledAttributes.getResourceId(0, 0));
            this.tvIcon = Router.loadDrawable(context, obtainStyledAttributes.getResourceId(1, 0));
            this.speakerIcon = Router.loadDrawable(context, obtainStyledAttributes.getResourceId(2, 0));
            this.speakerGroupIcon = Router.loadDrawable(context, obtainStyledAttributes.getResourceId(3, 0));
            obtainStyledAttributes.recycle();
        }
    }
    
    public static final class RouteNameComparator implements Comparator
    {
        public static final RouteNameComparator INSTANCE;
        
        @Override
        public final int compare(final Object o, final Object o2) {
            // Orders routes by d ignoring case, so "alpha" comes before "Beta".
            return ((MediaRouter.RouteInfo)o).d.compareToIgnoreCase(((MediaRouter.RouteInfo)o2).d);
        }
        
        static {
            INSTANCE = new RouteNameComparator();
        }
    }
    
    /**
     * Three route events rebuild the list through updateRoutes, while g dismisses the dialog.
     */
    public final class RouterCallback extends MediaRouter.Callback
    {
        @Override
        public final void d(final MediaRouter router, final MediaRouter.RouteInfo route) {
            MediaRouteChooserDialog.this.updateRoutes();
        }
        
        @Override
        public final void e(final MediaRouter router, final MediaRouter.RouteInfo route) {
            MediaRouteChooserDialog.this.updateRoutes();
        }
        
        @Override
        public final void f(final MediaRouter router, final MediaRouter.RouteInfo route) {
            MediaRouteChooserDialog.this.updateRoutes();
        }
        
        @Override
        public final void g(final MediaRouter.RouteInfo route) {
            MediaRouteChooserDialog.this.dismiss();
        }
    }
}
