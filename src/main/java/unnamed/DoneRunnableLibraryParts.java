package unnamed;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in DoneRunnable.java: appcompat Toolbar and Material (carousel, side sheet, text
// field) internals, CameraX capture stages, image analysis, recorder shutdown and preview sizing,
// lifecycle dispatch, media3 (DASH, video sink) and mediarouter callbacks, and two lambda bodies
// whose target types (TargetObject, Dismissable) are library internals.
final class DoneRunnableLibraryParts implements Runnable {
   public final int action;
   public final Object target;

   DoneRunnableLibraryParts(int action, Object target) {
      this.action = action;
      this.target = target;
   }

   // Throws a NullPointerException if the target is null.
   private final void checkTarget() {
      ((TargetObject)this.target).getClass();
   }

   public final void run() {
      androidx.appcompat.view.menu.h item = null;
      switch(this.action) {
      case 0:
         Toolbar.f presenter = ((Toolbar)this.target).M;
         if (presenter != null) {
            item = presenter.b;
         }

         if (item != null) {
            item.collapseActionView();
         }
         break;
      case 1:
         ((CapturePipeline.CaptureStage)this.target).execute();
         break;
      case 2:
         TaskRunner.runTask((TaskRunner)this.target);
         break;
      case 3:
         ((Dispatcher)this.target).dispatch();
         break;
      case 4:
         ImageBufferAnalyzer analyzer = (ImageBufferAnalyzer)this.target;
         // The pending image is taken and cleared under the lock, so only one run can hand it to
         // analyzeImage. analyzeImage also runs while the lock is held.
         synchronized(analyzer.lock) {
            analyzer.currentEntry = null;
            ImageProxy pending = analyzer.pendingImage;
            if (pending != null) {
               analyzer.pendingImage = null;
               analyzer.analyzeImage(pending);
            }
         }
         break;
      case 6:
         ((DispatchQueue.Dispatch)this.target).dispatch();
         break;
      case 7:
         AudioVideoRecorder recorder = (AudioVideoRecorder)this.target;
         AudioVideoRecorder.RecorderState initialState = AudioVideoRecorder.INITIAL_STATE;
         // The worker thread is quit first, then cleanup runs, and only then is an active session
         // stopped with true.
         recorder.workerThread.quitSafely();
         recorder.cleanup();
         if (recorder.activeSession != null) {
            recorder.stopSession(true);
         }
         break;
      case 8:
         ((UnimplementedCallback)this.target).onCallbackEmpty();
         break;
      case 9:
         this.checkTarget();
         break;
      case 11:
         DashMediaSource.a((DashMediaSource)this.target);
         break;
      case 12:
         CompositingVideoSinkProvider.a((CompositingVideoSinkProvider)this.target);
         break;
      case 13:
         ((androidx.mediarouter.media.g.f)this.target).b();
         break;
      case 14:
         ((CarouselLayoutManager)this.target).D();
         break;
      case 15:
         SideSheetBehavior.c settler = (SideSheetBehavior.c)this.target;
         // While dragHelper keeps settling, the step is repeated and the h check below is skipped.
         // If dragHelper is null or has stopped, y runs only when behavior.h is 2.
         settler.b = false;
         SideSheetBehavior behavior = settler.this$0;
         DragHelper dragHelper = behavior.i_2;
         if (dragHelper != null && dragHelper.continueSettling()) {
            settler.a(settler.a);
            break;
         }

         if (behavior.h == 2) {
            behavior.y(settler.a);
         }
         break;
      case 16:
         ((TextInputLayout)this.target).d_3.requestLayout();
         break;
      case 17:
         ((Dismissable)this.target).dismiss();
         break;
      default:
         PreviewSizer sizer = (PreviewSizer)this.target;
         // Integer division truncates. For example, width 1080 with 20 px padding on each side
         // gives 1040, and divisor 4 gives 260. A divisor of 0 throws ArithmeticException.
         int width = sizer.previewView.getWidth() - sizer.previewView.getPaddingLeft() - sizer.previewView.getPaddingRight();
         FrameLayout.LayoutParams params = sizer.layoutParams;
         params.width = width / sizer.divisor;
         sizer.previewContainer.setLayoutParams(params);
      }
   }
}
