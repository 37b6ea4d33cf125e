/*
 * Lets one Runnable class carry many posted tasks: run() casts the stored target to the type that
 * kind expects and performs a single action on it, such as refreshing a menu, cancelling a task,
 * hiding a view or the keyboard, starting playback or scrolling a list. The target's runtime type
 * must match kind, or the cast throws ClassCastException. Kinds with no case of their own,
 * including 1 and 7, fall to the default branch, a countdown tick that reposts itself on a
 * DownTimeView until the deadline passes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ComputableLiveData;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.search.SearchView;
import com.ralrenia.cache.player.CoverPlayer;
import com.ralrenia.cache.ui.ai2.main.face.AITempVideoActivity;
import com.ralrenia.cache.ui.ai2.main.imagine.AIImagineFragment;
import com.ralrenia.cache.ui.widget.SmartPickVideo;
import com.ralrenia.cache.widget.DownTimeView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several deferred actions on its target, selected by {@code kind}.
 */
public final class DispatchRunnable3 implements Runnable {
    /**
     * Selects the branch of run(); any value without its own case, such as 1, 7 or 20, runs the
     * countdown tick.
     */
    public final int kind;
    /**
     * The object the action works on; its runtime type must fit the branch that kind selects.
     */
    public final Object target;

    public DispatchRunnable3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = target;
        switch (kind) {
            case 0:
                ((ComponentActivity) obj).invalidateMenu();
                break;
            case 2:
                ((ToggleController) obj).setActive(false);
                break;
            case 3:
                UpdateTarget updateTarget = (UpdateTarget) obj;
                updateTarget.update(updateTarget);
                break;
            case 4:
                ((CommandResult) obj).cancel(true);
                break;
            case 5:
                ((DeferredAction) obj).execute();
                break;
            case 6:
                // The capture is released through the listener only when one is set, and the field
                // is then nulled so a later run of this task does not release it a second time.
                androidx.camera.view.d implementation = (androidx.camera.view.d) obj;
                androidx.camera.view.c.a listener = implementation.g;
                if (listener != null) {
                    CallbackAdapter impl = (CallbackAdapter) listener;
                    impl.releaseCapture();

                    implementation.g = null;
                    return;
                }
                break;
            case 8:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) obj;
                // 8 is View.GONE, so the bar is hidden and takes no layout space.
                contentLoadingProgressBar.setVisibility(8);
                break;
            case 9:
                ComputableLiveData.a((ComputableLiveData) obj);
                break;
            case 10:
                DefaultAnalyticsCollector.o((DefaultAnalyticsCollector) obj);
                break;
            case 11:
                DefaultAudioSink.b((DefaultAudioSink) obj);
                break;
            case 12:
                ((androidx.mediarouter.media.a.c) obj).n = -1;
                break;
            case 13:
                final Context context = (Context) obj;
                // A pool with no core threads, at most one thread and an unbounded queue runs the
                // ContextRunnable off the calling thread.
                final ExecutorService pool = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                pool.execute(new ContextRunnable(context, 1));
                break;
            case 14:
                SearchView searchView = (SearchView) obj;
                // Focus is cleared, then moved to t when present, before the keyboard is hidden.
                searchView.j.clearFocus();
                View view = searchView.t;
                if (view != null) {
                    view.requestFocus();
                }
                InputMethodManager imm = (InputMethodManager) searchView.j.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(searchView.j.getWindowToken(), 0);
                }
                break;
            case 15:
                ((CoverPlayer) obj).startPlayLogic();
                break;
            case 16:
                AITempVideoActivity.playInitialScene((AITempVideoActivity) obj);
                break;
            case 17:
                // Scrolls the tag list to its last item; an empty adapter does nothing, and an
                // adapter or RecyclerView that was never set throws
                // UninitializedPropertyAccessException instead of being skipped.
                AIImagineFragment aIImagineFragment = (AIImagineFragment) obj;
                Intrinsics.checkNotNullParameter(aIImagineFragment, "this$0");
                AIGiftListAdapter giftListAdapter = aIImagineFragment.selectTagAdapter;
                if (giftListAdapter != null) {
                    if (giftListAdapter.size() > 0) {
                        RecyclerView recyclerView = aIImagineFragment.rvSelectTags;
                        if (recyclerView != null) {
                            AIGiftListAdapter giftListAdapter2 = aIImagineFragment.selectTagAdapter;
                            if (giftListAdapter2 != null) {
                                recyclerView.scrollToPosition(giftListAdapter2.size() - 1);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("selectTagAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rvSelectTags");
                            throw null;
                        }
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectTagAdapter");
                    throw null;
                }
            case 18:
                SmartPickVideo.executeAlternationImage((SmartPickVideo) obj);
                return;
            case 19:
                PrepareListener prepareListener = (PrepareListener) obj;
                Intrinsics.checkNotNullParameter(prepareListener, "this$0");
                // Reports the listener as prepared, passing the fixed label prepared_fallback.
                prepareListener.onPrepared("prepared_fallback");
                return;
            default:
                DownTimeView downTimeView = (DownTimeView) obj;
                // Countdown tick: the remaining time is downTime minus the current wall-clock
                // time, in milliseconds.
                long currentTimeMillis = System.currentTimeMillis();
                long downTime = downTimeView.downTime;
                // Once the deadline is reached every field shows 00 and running is set to true,
                // which ends the reposting below.
                if (downTime - currentTimeMillis <= 0) {
                    downTimeView.running = true;
                    downTimeView.hourView.setText("00");
                    downTimeView.minuteView.setText("00");
                    downTimeView.secondView.setText("00");
                    downTimeView.msView.setText("00");
                } else {
                    // Example: 90,061,500 ms left gives totalSeconds 90,061, totalMinutes 1,501
                    // and totalHours 25, so days 1 and hours 1 (25 when showHour folds days into
                    // hours), minutes 1, seconds 1 and millis 500.
                    long totalSeconds = (downTime - currentTimeMillis) / 1000;
                    long totalMinutes = totalSeconds / 60;
                    long totalHours = totalMinutes / 60;
                    long days = totalHours / 24;
                    long hours = totalHours % 24;
                    if (downTimeView.showHour) {
                        hours += days * 24;
                    }
                    long minutes = totalMinutes % 60;
                    long seconds = totalSeconds % 60;
                    long millis = (downTime - currentTimeMillis) % 1000;
                    if (downTimeView.showDay) {
                        String formattedDays = DownTimeView.formatTwoDigits(days);
                        // Day and hour text is replaced only when the formatted value changes;
                        // minutes, seconds and milliseconds are written on every tick.
                        if (!formattedDays.equals(downTimeView.dayView.getText().toString())) {
                            downTimeView.dayView.setText(formattedDays);
                        }
                    }
                    String formattedHours = DownTimeView.formatTwoDigits(hours);
                    if (!formattedHours.equals(downTimeView.hourView.getText().toString())) {
                        downTimeView.hourView.setText(formattedHours);
                    }
                    downTimeView.minuteView.setText(DownTimeView.formatTwoDigits(minutes));
                    downTimeView.secondView.setText(DownTimeView.formatTwoDigits(seconds));
                    downTimeView.msView.setText(DownTimeView.formatTwoDigits(millis));
                }
                final DispatchRunnable3 tickTask = downTimeView.tickTask;
                // Removing any pending tickTask before posting keeps repeated ticks from stacking
                // extra copies of it in the queue.
                downTimeView.removeCallbacks(tickTask);
                final boolean stopped = downTimeView.running;
                // The tick is posted again after delayTime only while running is false.
                if (!stopped) {
                    downTimeView.postDelayed(tickTask, downTimeView.delayTime);
                    return;
                }
                return;
        }
    }
}
