/*
 * Turns touch events on a camera view into pinch zoom, double-tap zoom and tap-to-focus commands.
 * onTouch feeds every event to the scale detector and passes it to the gesture detector only while
 * no pinch is in progress. Each gesture callback reads the current zoom state from the callback's
 * LiveData. Each one acts only when callback is set and the owner's flags allow it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.luck.lib.camerax.CustomCameraView;
import com.luck.lib.camerax.CustomCameraView$h;

import java.util.concurrent.TimeUnit;

public final class CameraGestureListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;

    /**
     * Must be a CustomCameraView$h at runtime, because each handler casts it. Every handler does
     * nothing while it is null.
     */
    public Listener callback;

    public interface Listener {

    }

    public CameraGestureListener(Context context) {

        ScaleGestureDetector.SimpleOnScaleGestureListener sogl = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinch zoom multiplies the current ratio by this frame's scale factor. For
                // example, a ratio of 2.0 and a factor of 1.1 give 2.2.
                float scale = detector.getScaleFactor();
                if (callback != null) {
                    CustomCameraView$h streamInfo = (CustomCameraView$h) callback;
                    CustomCameraView owner = streamInfo.this$0;
                    if (owner.v) {
                        LiveData liveData = streamInfo.val$a;
                        if (liveData.getValue() != null) {
                            float zoomRatio = ((ScaleSource) liveData.getValue()).getScaleY();
                            owner.T.setZoomRatio(zoomRatio * scale);
                        }
                    }
                }
                return true;
            }
        };

        GestureDetector.SimpleOnGestureListener gdsol = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings are consumed and have no effect.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (callback != null) {
                    e.getX();
                    e.getY();
                    // 1、获取镜头当前缩放比例（多指控制缩放，单指双击缩放）
                    CustomCameraView$h streamInfo = (CustomCameraView$h) callback;
                    CustomCameraView owner = streamInfo.this$0;
                    if (owner.v && streamInfo.val$a.getValue() != null) {
                        // Double tap toggles the zoom. When getScaleY exceeds getScaleX, linear
                        // zoom goes back to 0; otherwise it goes to the midpoint, 0.5.
                        if (((ScaleSource) streamInfo.val$a.getValue()).getScaleY() > ((ScaleSource) streamInfo.val$a.getValue()).getScaleX()) {
                            owner.T.setLinearZoom(0f);
                        } else {
                            owner.T.setLinearZoom(0.5f);
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (callback != null) {
                    float x = e.getX();
                    float y = e.getY();
                    CustomCameraView$h streamInfo = (CustomCameraView$h) callback;
                    CustomCameraView owner = streamInfo.this$0;
                    // Tap-to-focus runs only while owner.u is true.
                    if (owner.u) {
                        final PointFactory factory = owner.b_3.getMeteringPointFactory();
                        PreviewPointFactory previewFactory = (PreviewPointFactory) factory;
                        // 将视图坐标映射为测光坐标
                        float[] coords = {x, y};
                        PointF mapped;
                        // Locked on the factory, so its transform cannot change between the null
                        // check and mapPoints.
                        synchronized (previewFactory) {
                            Matrix transform = previewFactory.transform;
                            if (transform == null) {
                                // Without a transform, the tap maps to INVALID_POINT.
                                mapped = PreviewPointFactory.INVALID_POINT;
                            } else {
                                transform.mapPoints(coords);
                                mapped = new PointF(coords[0], coords[1]);
                            }
                        }
                        final FocusPoint point = new FocusPoint(mapped.x, mapped.y, factory.defaultSize);
                        FocusAction.Builder actionBuilder = new FocusAction.Builder(point);
                        // The focus action cancels itself after 3 seconds, which is 3000 ms.
                        actionBuilder.autoCancelMillis = TimeUnit.SECONDS.toMillis(3L);
                        final FocusAction action = new FocusAction(actionBuilder);
                        if (owner.M.supportsFocus(action)) {
                            // 显示对焦进度
                            owner.T.cancelFocus();
                            owner.U.setDisappear(false);
                            owner.U.e(new Point((int) x, (int) y));
                            final CommandResult<FocusResult> future = owner.T.startFocus(action);
                            // The completion listener runs on owner.V.
                            future.addListener(new com.luck.lib.camerax.a(streamInfo, future), owner.V);
                        }
                    }
                }
                return true;
            }
        };

        this.gestureDetector = new GestureDetector(context, gdsol);
        this.scaleDetector = new ScaleGestureDetector(context, sogl);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Gesture detection is skipped while a pinch is in progress, so a two-finger gesture is
        // not also read as a tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Returns true for every event, so the view keeps receiving the rest of the touch stream.
        return true;
    }

}
