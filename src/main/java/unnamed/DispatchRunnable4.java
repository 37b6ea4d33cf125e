/*
 * Runnable that picks one small action by an integer type code and applies it to target, cast to
 * the type that case expects. Each case returns as soon as its action is done. Any code not
 * listed, such as 10, falls to the default, which handles a SmartPickVideo change failure. If the
 * type and the target don't match, the cast throws a ClassCastException when run.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.os.HandlerThread;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.ui.ai.main.face.AITempVideoActivity;
import com.ralrenia.cache.ui.widget.SmartPickVideo;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable4 implements Runnable {
    /**
     * Selects the case in run, so target must have the type that case casts to.
     */
    public final int type;
    public final Object target;

    @Override
    public final void run() {
        int kind = this.type;
        switch (kind) {
            case 14:
                AITempVideoActivity.playInitialTemplate((AITempVideoActivity) this.target);
                return;
            case 13:
                BaseViewHolder holder = (BaseViewHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "$helper");
                holder.setGone(R.id.ivAdd, false);
                return;
            case 12:
                DropdownIconDelegate delegate = (DropdownIconDelegate) this.target;
                // The end icon's checked state and popupDirty both follow whether the dropdown
                // popup is showing right now.
                boolean popupShowing = delegate.autoCompleteView.isPopupShowing();
                delegate.setEndIconChecked(popupShowing);
                delegate.popupDirty = popupShowing;
                return;
            case 11:
                com.google.android.material.search.e searchHelper = (com.google.android.material.search.e) this.target;
                AnimatorSet set = searchHelper.d(true);
                set.addListener(new com.google.android.material.search.a(searchHelper));
                set.start();
                return;
            case 9:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView)this.target);
                return;
            case 8:
                PreloadMediaSource.e((PreloadMediaSource)this.target);
                return;
            case 7:
                DashMediaSource.b((DashMediaSource)this.target);
                return;
            case 6:
                ((UnimplementedCallback) this.target).execute();
                return;
            case 5:
                ((PlayerEvents) this.target).future.cancel(true);
                return;
            case 4:
                ((HandlerThread)this.target).quitSafely();
                return;
            case 3:
                TrackedRegistry.tracked.remove((TrackedItem) this.target);
                return;
            case 2:
                CameraDeviceController.DeviceStateCallback.ReopenTask parent = (CameraDeviceController.DeviceStateCallback.ReopenTask) this.target;
                // A cancelled reopen does nothing.
                if (parent.cancelled) {
                    return;
                }
                // Otherwise checkState is called with whether the controller is in state 6. The
                // device is then reopened by force or normally, as shouldForceOpen decides.
                AuthHolder.checkState(null, parent.this$1.this$0.state == 6);
                boolean forceOpen = parent.this$1.shouldForceOpen();
                CameraDeviceController controller = parent.this$1.this$0;
                if (forceOpen) {
                    controller.forceOpenDevice(true);
                } else {
                    controller.openDevice(true);
                }
                return;
            case 1:
                ((Dispatcher)this.target).refresh();
                return;
            case 0:
                ((Toolbar) this.target).l();
                return;
            // Codes not matched above, including 10, land here. The video's change failure is
            // handled, and a long toast is shown.
            default:
                SmartPickVideo video = (SmartPickVideo) this.target;
                Intrinsics.checkNotNullParameter(video, "this$0");
                SmartPickVideo.handleChangeFail(video);
                Toast.makeText(SmartPickVideo.getContextOf(video), "change Fail", 1).show();
                return;
        }
    }

    public DispatchRunnable4(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
