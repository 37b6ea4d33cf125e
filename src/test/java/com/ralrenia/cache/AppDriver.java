package com.ralrenia.cache;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.reportdemo.utils.ReportManager;
import com.ralrenia.cache.cdnline.CdnLineProbeRegistry;
import com.ralrenia.cache.cdnline.CdnLineSelector;
import com.ralrenia.cache.cdnline.CdnLineStore;
import com.ralrenia.cache.presenter.StatisticsPresenter;
import unnamed.ListUtils;
import unnamed.Logger2;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Starts the app as Android does (Robolectric has already made the Application from the manifest;
 * this opens the manifest's launcher activity) and reads what its windows show.
 */
public final class AppDriver {

    private AppDriver() {
    }

    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        activities.clear();
        // ARouter inits once per class loader and keeps the first test's Application: give it this one's.
        try {
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", context);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Opens an activity from its intent, as the system does for startActivity. */
    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            activities.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Destroys the activities still open, as the system does when the app's task goes: the app's
     * static state outlives a test, its observers and saved login must not.
     */
    public static void closeAll() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = activities.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        activities.clear();
        shadowOf(Looper.getMainLooper()).idle();
        // The saved login lives in a store that outlives the test too; the next test is a new install.
        PlayerApplication.appContext.clearLoginCredentials();
        // So is the statistics socket with its token, which the next test's backend does not know.
        StatisticsPresenter.reset();
        // And the key-value store keeps the last test's preferences (the saved account card among them).
        Logger2.smsPrefs = null;
        // And the analytics queue, sent one report each 350 ms: what this test's backend never took
        // would hold back the next test's.
        ReportManager.pendingQueue.clear();
        ReportManager.flushPendingToStorage();
        // And the CDN line state in memory (config, bad lines, probe results, retry debounce): an
        // image load that failed marks its line bad for five minutes, which a retest then skips.
        CdnLineStore.INSTANCE.clearAll();
        CdnLineProbeRegistry.INSTANCE.clearAll();
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(CdnLineSelector.class, "lastReprobeAt").clear();
    }

    /** The home key: the app's screens stop, as when it goes to the background. */
    public static void home() {
        for (ActivityController<? extends Activity> c : activities) c.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back to the app from the launcher: its screens start again. */
    public static void backToApp() {
        for (ActivityController<? extends Activity> c : activities) c.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Turns the device, as the system does on a configuration change: the top activity saves its
     * state and is destroyed, and a new one is made from that state (its fragments restored).
     */
    public static Activity recreate() {
        ActivityController<? extends Activity> controller = activities.get(activities.size() - 1);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity on top: the last one opened that is not finishing. */
    public static Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /**
     * Runs the main looper, lets the app's own threads work, opens the activities the app starts
     * and closes those it finishes, until the condition holds.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Canvas frame = new Canvas(Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888));
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A frame, as a device draws one: pager scrolls and animations move on only when drawn.
            for (View window : windows()) if (window.isShown()) window.draw(frame);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) open(next);
            for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
                if (c.get().isFinishing() && !c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                    activities.remove(c);
                }
            }
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /**
     * Waits, as a person waits for a page, until the view with this id is on the screen under
     * root (a screen fills itself from answers and fragments after it opens), and gives it.
     */
    public static <T extends View> T view(View root, int id) throws InterruptedException {
        return shown(() -> root.findViewById(id), id);
    }

    /** The same, in a screen's window. */
    public static <T extends View> T view(Activity screen, int id) throws InterruptedException {
        return view(screen.getWindow().getDecorView(), id);
    }

    /** The same, in the topmost window that shows it (a dialog before the screen below it). */
    public static <T extends View> T view(int id) throws InterruptedException {
        return shown(() -> {
            List<View> windows = windows();
            for (int i = windows.size() - 1; i >= 0; i--) {
                View found = windows.get(i).findViewById(id);
                if (found != null && onScreen(found)) return found;
            }
            return null;
        }, id);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(Supplier<View> find, int id) throws InterruptedException {
        if (!waitFor(() -> find.get() != null && onScreen(find.get()), 15_000)) {
            throw new AssertionError("Not on screen: " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " in " + top());
        }
        return (T) find.get();
    }

    /** The app's windows, bottom to top (the activity first, then its dialogs). */
    public static List<View> windows() {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return new ArrayList<>(views);
    }

    /** True when some of the view is on the screen, not hidden, clipped away or on a page off screen. */
    public static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Taps the middle of the view as a finger does: the touch goes through its window to whatever
     * view there takes it (the one with the click listener), then the looper runs the click.
     */
    public static void tap(View view) {
        tapFound(() -> view);
    }

    /** The same, on the view that find gives once the screen is still (a list that laid its rows out again shows them in other views). */
    public static void tapFound(Supplier<View> find) {
        // A person's taps are apart: the app drops a click within 500 ms of its last guarded one
        // (ListUtils.isFastClick), which a tap right after a fast answer from the stand-in is.
        while (System.currentTimeMillis() - ReflectionHelpers.<Long>getStaticField(ListUtils.class, "lastClickTime") < 600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(20_000_000L);
        }
        // A list told that its rows changed drops a click until it lays them out again (a device's
        // next frame), as the mine tab's menu is when the unread count comes: what the app was
        // handed runs first, and the finger comes down on the row found then.
        long end = System.currentTimeMillis() + 10_000;
        View view;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            view = find.get();
        } while (view != null && laysOut(view) && System.currentTimeMillis() < end);
        touch(view, 0, true);
    }

    /** True while a list that holds the view has changed rows it has not laid out yet. */
    private static boolean laysOut(View view) {
        for (View in = view; in != null; in = in.getParent() instanceof View ? (View) in.getParent() : null) {
            if (in instanceof RecyclerView && ((RecyclerView) in).hasPendingAdapterUpdates()) return true;
        }
        return false;
    }

    /**
     * Puts a finger on the middle of the view and moves it by dy pixels (negative: up); it stays
     * down unless lift, as when a person pulls a list past its end and looks.
     */
    public static void touch(View view, float dy, boolean lift) {
        if (!onScreen(view)) throw new IllegalStateException("Not on screen: " + view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        send(window, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; dy != 0 && step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            send(window, down, MotionEvent.ACTION_MOVE, x, y + dy * step / 10);
        }
        if (lift) send(window, down, MotionEvent.ACTION_UP, x, y + dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void send(View window, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The texts of the TextViews on the screen, window by window. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View window : windows()) collect(window, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && onScreen(view)) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws every window onto one screen-sized picture, dialogs centred over a dimmed activity. */
    public static File screenshot(File file) throws IOException {
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            View window = windows.get(i);
            if (!window.isShown()) continue;
            if (i > 0) canvas.drawColor(0x66000000);
            int save = canvas.save();
            canvas.translate((metrics.widthPixels - window.getWidth()) / 2f, i == 0 ? 0 : (metrics.heightPixels - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
