/*
 * Packs many unrelated deferred actions into one Runnable: run switches on kind and casts target
 * and payload to the types that case needs, so a kind paired with other types fails with
 * ClassCastException. The three fields are fixed at construction, and the second constructor
 * always builds kind 4 from a consumer and a surface. Kinds without a case, such as 16, fall to
 * the default branch.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.widget.Toast;

import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.cdnline.CdnLineKind;
import com.ralrenia.cache.cdnline.CdnLineLauncher;
import com.ralrenia.cache.ui.ai.main.activity.AIActivityFragment;

import java.util.List;
import java.util.Objects;
import java.util.Random;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class TaskRunnable3 implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Argument order is target, kind, payload.
     */
    public TaskRunnable3(Object obj, int i, Object obj1)
  {
    kind = i;
    target = obj;
    payload = obj1;
  }
  @Override // java.lang.Runnable
  public final void run()
  {
    switch(kind) {

      case 0:
      {
          // Releases the surface first, then the SurfaceTexture.
          Surface surface = (Surface) target;
          SurfaceTexture surfaceTexture = (SurfaceTexture) payload;
          surface.release();
          surfaceTexture.release();
          break;
      }

      case 12:
          ProfileInstallerInitializer profileinstaller =
                  (ProfileInstallerInitializer) target;
          Handler handler;
          Context context2 = (Context)payload;
          profileinstaller.getClass();
          // From API level 28 the main-looper handler comes from ProfileInstallerInitializer.b.a;
          // earlier releases use a plain Handler.
          if (Build.VERSION.SDK_INT >= 28) {
              handler = ProfileInstallerInitializer.b.a(Looper.getMainLooper());
          } else {
              handler = new Handler(Looper.getMainLooper());
          }
          // nextInt(max(1000, 1)) is nextInt(1000), so the delay is 5000 to 5999 ms, for example
          // 5000 + 250 = 5250.
          int j = new Random().nextInt(Math.max(1000, 1));
          handler.postDelayed(
                  new DispatchRunnable3(13, context2),
                  j + 5000
          );
          break;

      case 13:
          // Runs the reprobe for the CdnLineKind in target and passes along the Function0 in
          // payload.
          CdnLineLauncher.runReprobeKind((CdnLineKind)this.target, (Function0)this.payload);
          break;

      case 2:
          ((CaptureSessionCallbacks.SessionConfigCallback) target).wrapped.onClosed(
                  ((CameraCaptureSession) payload));
          break;

      case 6:
          ((ListenerOwner) target).getHost().handle(
                  (ListenerHost.Entry) payload);
          break;

      case 1:
      {
          final CaptureSessionImpl vh =
                  (CaptureSessionImpl) target;
          final CaptureSession result =
                  (CaptureSession) payload;

          final SessionRepository repository = vh.repository;
          // Both collections are edited under the repository lock, so other holders of it see the
          // session leave both at once; finishClose and the listener run after the lock is
          // released.
          synchronized (repository.lock) {
              repository.pendingSessions.remove(vh);
              repository.openSessions.remove(vh);
          }
          vh.finishClose(result);
          // A null listener throws NullPointerException after the session has already been closed
          // and removed.
          Objects.requireNonNull(vh.listener);
          vh.listener.onClosed(result);
          break;
      }

      case 3:
          ((PendingCompleter) target).setCompleter(
                  (CancellableTask.CancelHandle) payload);
          break;

      case 5:
          ((AudioVideoRecorder.ListenerEntry) target).listener.onEvent(
                  (AudioVideoRecorder.RecordEvent) payload);
          break;

      case 14:
          AIActivityFragment fragement =
                  (AIActivityFragment) target;
          List items =
                  (List) payload;
          int value = AIActivityFragment.DEFAULT_VALUE2;
          StringBuilder builder=new StringBuilder();
          builder.append("this$0");
          Intrinsics.checkNotNullParameter(fragement, builder.toString());
          builder=new StringBuilder();
          builder.append("$items");
          Intrinsics.checkNotNullParameter(items, builder.toString());
          ViewPager viewPager = fragement.viewPager;
          // viewPager is read and checked before each use; if it is unset, this throws
          // UninitializedPropertyAccessException naming viewPager.
          if (viewPager == null) {
              Intrinsics.throwUninitializedPropertyAccessException("viewPager");
              throw null;
          }
          ActivityTabListener pageListener =
                  new ActivityTabListener(fragement, items );
          // The page listener is attached before the adapter is set, and both are built from the
          // same items list.
          viewPager.addOnPageChangeListener(pageListener);
          ActivityTabAdapter adapter=new ActivityTabAdapter(items,
                  fragement.getChildFragmentManager());
          viewPager = fragement.viewPager;
          if (viewPager == null) {
              Intrinsics.throwUninitializedPropertyAccessException("viewPager");
              throw null;
          }
          viewPager.setAdapter(adapter);
          break;

          case 15:
              com.ralrenia.cache.ui.ai2.main.activity.AIActivityFragment fragement2 =
                      (com.ralrenia.cache.ui.ai2.main.activity.AIActivityFragment) target;
              List items2 =
                      (List) payload;
              int value2 = com.ralrenia.cache.ui.ai2.main.activity.AIActivityFragment.ZERO_VALUE2;
              StringBuilder builder2=new StringBuilder();
              builder2.append("this$0");
              Intrinsics.checkNotNullParameter(fragement2, builder2.toString());
              builder2=new StringBuilder();
              builder2.append("$items");
              Intrinsics.checkNotNullParameter(items2, builder2.toString());
              // Same steps as kind 14, but with the ai2 fragment and the V2 listener and adapter.
              ViewPager viewPager2 = fragement2.viewPager;
              if (viewPager2 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                  throw null;
              }
              ActivityTabListenerV2 someListener=new ActivityTabListenerV2(fragement2, items2);
              viewPager2.addOnPageChangeListener(someListener);
              ActivityTabAdapterV2 adapter2=new ActivityTabAdapterV2(items2,
                      fragement2.getChildFragmentManager());
              viewPager2 = fragement2.viewPager;
              if (viewPager2 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                  throw null;
              }
              viewPager2.setAdapter(adapter2);
              break;

      case 9:
      {
          final androidx.camera.view.e textureView = (androidx.camera.view.e) target;
          PlayerEvents PlayerEvents2 =
                  (PlayerEvents) this.payload;
          PlayerEvents PlayerEvents3 = textureView.h;
          // Fields h and g are cleared only when h holds this very PlayerEvents object, compared
          // by identity, so a different one already stored stays.
          if (PlayerEvents3 != null && PlayerEvents3 == PlayerEvents2) {
              textureView.h = null;
              textureView.g = null;
          }
          final androidx.camera.view.c.a frameCallback = textureView.l;
          // Any object in l is released through CaptureCallbackAdapter and then cleared.
          if (frameCallback != null) {
              ((CaptureCallbackAdapter) frameCallback).releaseCapture();
              textureView.l = null;
          }
          break;
      }

      case 10:
          DownloadHelper.c((DownloadHelper) this.target,
                  (DownloadHelper.Callback) this.payload);
          break;

      case 4:
          ((Consumer2) this.payload).accept(
                  new CodedResult(3, (Surface) target));
          break;

      case 11:
          VideoRendererEventListener.EventDispatcher.g((VideoRendererEventListener.EventDispatcher) target,
                  (String) payload);
          break;

      case 8:
          ObjectChecks.fail(target);
          throw null;

      case 7:
          ((ObservedData) target).source.removeObserver((ObservedData.DataObserver) payload);
          break;

      default:
          ToastUtils2 toastUtils = (ToastUtils2) target;
          Context context = (Context)payload;
          toastUtils.getClass();
          try {
              // Builds an empty short toast on the application context; any Exception is printed
              // and swallowed, leaving the toast field as it was.
              toastUtils.toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
          } catch (Exception e) {
              e.printStackTrace();
          }

          break;
  }

  }

  /**
   * Kind 4 shortcut whose parameters come in payload-then-target order, unlike the main
   * constructor.
   */
  public TaskRunnable3(Consumer2 payload, Surface target)
  {
    kind = 4;
    this.payload = payload;
    this.target = target;
  }

}
