// Stand-in for FloatMenu (com.yw.game.floatmenu), which no registry here serves: only what the app calls.
package com.yw.game.floatmenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.List;

/**
 * A logo floating over the activity's window, at the left (hint location 0) or right edge. It
 * can be dragged, and snaps to the nearer edge; a tap opens the menu in its place. The page adds
 * the logo to the window and runs the hide timer itself, and saves the position when it closes.
 */
public class FloatLogoMenu {
    public final Context context;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams wmParams;
    public final DotImageView floatLogo;
    public final View leftMenu;
    public final View rightMenu;
    public CountDownTimer hideTimer;
    public int hintLocation;
    public boolean expanded;
    public boolean dragging;
    private final Builder builder;

    public FloatLogoMenu(Builder builder) {
        this.builder = builder;
        Activity activity = builder.activity;
        context = activity;
        windowManager = activity.getWindowManager();
        SharedPreferences prefs = activity.getSharedPreferences("qdloginsdk", 0);
        hintLocation = prefs.getInt("hintLocation", builder.defaultLocation);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;

        wmParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        wmParams.x = hintLocation == 0 ? 0 : screenWidth;
        wmParams.y = prefs.getInt("locationY", screenHeight / 3);

        floatLogo = new DotImageView(activity, builder.logo);
        floatLogo.setOnTouchListener(new DragListener(screenWidth));
        floatLogo.setOnClickListener(v -> open());
        leftMenu = new FloatMenuView(activity, builder, this::close);
        rightMenu = new FloatMenuView(activity, builder, this::close);
    }

    private View menu() {
        return hintLocation == 0 ? leftMenu : rightMenu;
    }

    private void open() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        floatLogo.setStatus(0);
        floatLogo.setDrawDarkBg(false);
        windowManager.removeViewImmediate(floatLogo);
        windowManager.addView(menu(), wmParams);
        expanded = true;
    }

    private void close() {
        if (!expanded) {
            return;
        }
        windowManager.removeViewImmediate(menu());
        windowManager.addView(floatLogo, wmParams);
        expanded = false;
        if (hideTimer != null) {
            hideTimer.start();
        }
        if (builder.onMenuClickListener != null) {
            builder.onMenuClickListener.dismiss();
        }
    }

    private class DragListener implements View.OnTouchListener {
        private final int screenWidth;
        private float downX;
        private float downY;
        private int startX;
        private int startY;

        DragListener(int screenWidth) {
            this.screenWidth = screenWidth;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = wmParams.x;
                    startY = wmParams.y;
                    floatLogo.setStatus(0);
                    floatLogo.setDrawDarkBg(false);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.hypot(dx, dy) < view.getWidth() / 4f) {
                        return false;
                    }
                    dragging = true;
                    wmParams.x = startX + (int) dx;
                    wmParams.y = startY + (int) dy;
                    windowManager.updateViewLayout(floatLogo, wmParams);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!dragging) {
                        return false;
                    }
                    dragging = false;
                    hintLocation = wmParams.x + view.getWidth() / 2 < screenWidth / 2 ? 0 : 1;
                    wmParams.x = hintLocation == 0 ? 0 : screenWidth;
                    windowManager.updateViewLayout(floatLogo, wmParams);
                    if (hideTimer != null) {
                        hideTimer.start();
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * FloatMenu's Builder takes these through chained methods and builds and shows the menu
     * itself; here they are plain fields, and nothing shows until the page adds floatLogo to the
     * window.
     */
    public static class Builder {
        public Activity activity;
        public Bitmap logo;
        public boolean drawCicleMenuBg;
        public int backMenuColor;
        public Drawable bgDrawable;
        public List<FloatItem> floatItems;
        public int defaultLocation;
        public boolean drawRedPointNum;
        public FloatMenuView.OnMenuClickListener onMenuClickListener;
    }
}
