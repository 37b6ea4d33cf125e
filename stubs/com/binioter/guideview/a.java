// Stand-in for GuideView (com.binioter.guideview), which no registry here serves: its Guide under
// the name the app's build gave it. b(activity) lays a mask over the screen that dims all but the
// target, with the components beside it; a tap on the mask takes the guide away.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class a {
    public Configuration a;
    public GuideComponent[] c;

    public static class Configuration {
        View target;
        int alpha = 255;
        int corner;
        int padding;
        boolean autoDismiss;
    }

    public void b(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] at = new int[2];
        a.target.getLocationInWindow(at);
        Rect target = new Rect(at[0] - a.padding, at[1] - a.padding,
                at[0] + a.target.getWidth() + a.padding, at[1] + a.target.getHeight() + a.padding);
        Mask mask = new Mask(activity, a, new RectF(target));
        for (GuideComponent component : c) {
            View view = component.getView(LayoutInflater.from(activity));
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each component sits at the target's left edge: above it for ANCHOR_TOP, below it
            // otherwise. The library also uses a component's fit position, its x and y offsets and
            // its other anchors.
            params.leftMargin = target.left;
            params.topMargin = component.getAnchor() == GuideComponent.ANCHOR_TOP
                    ? Math.max(0, target.top - view.getMeasuredHeight()) : target.bottom;
            mask.addView(view, params);
        }
        mask.setOnClickListener(v -> {
            if (a.autoDismiss) decor.removeView(mask);
        });
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Dims the screen around the target's rounded rectangle. */
    private static final class Mask extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF target;
        private final int corner;

        Mask(Context context, Configuration configuration, RectF target) {
            super(context);
            this.target = target;
            this.corner = configuration.corner;
            paint.setColor(configuration.alpha << 24);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRoundRect(target, corner, corner, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
    }
}
