/*
 * Picks its work by taskId and casts its single payload to the type that job needs. The jobs are
 * quitting a HandlerThread, restarting or starting playback, reporting a line choice, finishing a
 * record clear, showing a recharge guide, clearing Glide's disk cache and resetting a swipe
 * captcha. A payload that doesn't match its taskId throws ClassCastException when run.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

import com.binioter.guideview.GuideBuildException;
import com.binioter.guideview.GuideComponent;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.base.GSYBaseADActivityDetail;
import com.ralrenia.cache.player.CoverPlayer;
import com.ralrenia.cache.ui.page.ai.record.AIRecordActivity;
import com.ralrenia.cache.ui.page.games.HomeGamesFragment;
import com.ralrenia.cache.ui.page.main.MainActivity;
import com.ralrenia.cache.ui.widget.SmartPickVideo;
import com.ralrenia.cache.widget.RxSwipeCaptcha;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Future;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {

    public final int taskId;
    public final Object payload;

    public TaskRunnable(final int taskId, final Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskId) {
            // Quits the payload thread's looper, which lets that thread end.
            case 9:
                ((HandlerThread) this.payload).quit();
                return;
            // The activity's player must be a SmartPickVideo for this cast.
            case 13:
                ((SmartPickVideo) ((GSYBaseADActivityDetail<?, ?>) this.payload).getGSYVideoPlayer()).restartPlay();
                return;
            case 14: {
                // A message is posted only when AlistLineSelector has no listCallback, after the
                // listed trailing characters are trimmed from it.
                String sourceId = (String) this.payload;
                AlistLineSelector selector = AlistLineSelector.INSTANCE;
                Intrinsics.checkNotNullParameter(sourceId, "$sourceId");
                if (AlistLineSelector.listCallback == null) {
                    StatusHolder.statusMessage.postValue(StringUtils2.trimEnd("\u7ebf\u8def\u9009\u62e9\u6210\u529f",
                            '!', '.', '\u3002', '\u2026', ' '));
                }
                return;
            }
            case 15:
                ((CoverPlayer) this.payload).startPlayLogic();
                return;
            case 16: {
                // The dialog is dismissed before the short toast shows.
                AppActivity activity = (AIRecordActivity) this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.dismissDialog();
                ToastUtils.showShort("\u6e05\u9664\u6210\u529f\uff01");
                return;
            }
            case 17: {
                // Shows a guide on the fragment's recharge view, so tvRecharge must already be
                // set.
                final HomeGamesFragment homeGamesFragment = (HomeGamesFragment) this.payload;
                final int hint = HomeGamesFragment.DEFAULT_FLAG;
                NullChecks.checkParameter(homeGamesFragment, "this$0");
                final com.binioter.guideview.b guideBuilder = new com.binioter.guideview.b();
                final TextView tvRecharge = homeGamesFragment.tvRecharge;
                if (tvRecharge == null) {
                    NullChecks.throwUninitialized("tvRecharge");
                    throw null;
                }
                guideBuilder.e(tvRecharge);
                guideBuilder.a();
                guideBuilder.b();
                guideBuilder.c();
                guideBuilder.d();
                final boolean fromMain = homeGamesFragment.requireActivity() instanceof MainActivity;
                final RechargeGuideComponent component = new RechargeGuideComponent();
                // The builder is single-use: once its components are copied into the guide, its
                // list and its other field are nulled and its flag is set, so a second build
                // throws here.
                if (guideBuilder.b) {
                    throw new GuideBuildException("Already created, rebuild a new one.");
                }
                guideBuilder.c.add(component);
                final com.binioter.guideview.a guide = new com.binioter.guideview.a();
                final GuideComponent[] components = new GuideComponent[guideBuilder.c.size()];
                guide.c = (GuideComponent[]) guideBuilder.c.toArray(components);
                guide.a = guideBuilder.a;
                guideBuilder.c = null;
                guideBuilder.a = null;
                guideBuilder.b = true;
                // Uses the fragment's activity, so the fragment must be attached or
                // requireActivity throws.
                guide.b(homeGamesFragment.requireActivity());
                return;
            }
            case 18: {
                // This task must run off the main thread: on the main looper it throws
                // IllegalArgumentException before clearDiskCache.
                final com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get((Context) this.payload);
                glide.getClass();
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new IllegalArgumentException("You must call this method on a background thread");
                }
                glide.clearDiskCache();
                return;
            }
            // Any taskId without its own case, such as 10, lands here and needs an RxSwipeCaptcha
            // payload, which is reset.
            default: {
                final RxSwipeCaptcha rxSwipeCaptcha = (RxSwipeCaptcha) this.payload;
                int mode = RxSwipeCaptcha.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(rxSwipeCaptcha, "this$0");
                rxSwipeCaptcha.reset();
                return;
            }
        }
    }
}
