/*
 * Builds the floating logo and its menu lazily on the first show and adds both straight into the
 * activity's content frame. The logo's touch listener tells taps from drags and moves the logo
 * with the finger; on release, settle moves the logo and the menu to the nearer edge. The shared
 * side field decides where toggleMenu places the menu and which side resetLogo receives.
 * Subclasses supply the drag rotation, the resting look and the button wiring.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * A floating logo over the activity's content. It can be dragged and settles on the nearer side;
 * a tap opens a row of menu buttons next to it, which the subclass wires in bindButtons.
 */
public abstract class FloatMenuBase {
    public final FragmentActivity activity;
    private FrameLayout logoView;
    private LinearLayout menuView;
    /** 0 when the logo rests on the left edge, 1 on the right. */
    private int side = 1;

    public FloatMenuBase(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Turns the logo while it is dragged; fraction is the share of the screen width moved. */
    public abstract void applyRotation(View view, boolean dragging, float fraction);

    /** Puts the logo back to rest on the given side. */
    public abstract void resetLogo(int side, View view);

    public abstract void bindButtons(View view);

    /**
     * Converts dp to pixels with the display density, truncating; 48 dp at density 2.75 gives 132
     * px.
     */
    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void create() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Nothing is built without the content frame, so logoView stays null and the next show
        // tries again.
        if (content == null) {
            return;
        }
        logoView = new FrameLayout(activity);
        ImageView logo = new ImageView(activity);
        logo.setId(R.id.logo);
        logoView.addView(logo, new FrameLayout.LayoutParams(dp(48), dp(48)));
        // The logo starts on the right edge, centred vertically, which matches the initial side of
        // 1.
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        content.addView(logoView, logoParams);

        menuView = new LinearLayout(activity);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(dp(24));
        menuView.setBackground(background);
        addButton(R.id.tv_refresh, "刷新");
        addButton(R.id.tv_back, "返回");
        addButton(R.id.tv_recharge, "充值");
        // The menu starts hidden, and bindButtons gets it only after the three buttons and their
        // ids are in place, so a subclass can find them by id.
        menuView.setVisibility(View.GONE);
        content.addView(menuView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(48), Gravity.END | Gravity.CENTER_VERTICAL));
        bindButtons(menuView);

        logoView.setOnClickListener(v -> toggleMenu());
        logoView.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        moved = false;
                        // Returning false on down, on small moves and on an unmoved release lets
                        // the click listener still fire for a plain tap.
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // A total movement of |dx| + |dy| under 8 dp still counts as a tap; at
                        // density 1, 3 px right and 4 px down gives 7, so it stays a tap.
                        if (!moved && Math.abs(dx) + Math.abs(dy) < dp(8)) {
                            return false;
                        }
                        moved = true;
                        menuView.setVisibility(View.GONE);
                        // X comes from the offset since touch-down, while Y adds up, because downY
                        // is reset after each move and each event adds only its own vertical step.
                        v.setTranslationX(dx);
                        v.setTranslationY(v.getTranslationY() + dy);
                        downY = event.getRawY();
                        // The fraction is the horizontal offset over the content width, with the
                        // width kept at least 1; 270 px on a 1080 px frame gives 0.25.
                        applyRotation(v, true, Math.abs(dx) / Math.max(1f, content.getWidth()));
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (!moved) {
                            return false;
                        }
                        // The release point's raw X picks the side: left of half the content width
                        // gives 0, otherwise 1.
                        settle(event.getRawX() < content.getWidth() / 2f ? 0 : 1);
                        return true;
                    default:
                        return false;
                }
            }
        });
        resetLogo(side, logoView);
    }

    private void addButton(int id, String text) {
        TextView button = new TextView(activity);
        button.setId(id);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(12), 0, dp(12), 0);
        menuView.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void settle(int newSide) {
        side = newSide;
        // Both views switch to the new edge's gravity; settle itself leaves the logo's
        // translations as they are, and the menu takes the logo's vertical offset.
        int gravity = (side == 0 ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL;
        ((FrameLayout.LayoutParams) logoView.getLayoutParams()).gravity = gravity;
        ((FrameLayout.LayoutParams) menuView.getLayoutParams()).gravity = gravity;
        menuView.setTranslationY(logoView.getTranslationY());
        logoView.requestLayout();
        resetLogo(side, logoView);
    }

    private void toggleMenu() {
        // The menu opens when it is not visible, so a second tap closes it, and each toggle first
        // lines it up vertically with the logo.
        boolean open = menuView.getVisibility() != View.VISIBLE;
        menuView.setTranslationY(logoView.getTranslationY());
        // The menu sits 52 dp beside the logo: to its right when the logo rests on the left, and
        // to its left otherwise.
        menuView.setTranslationX(side == 0 ? dp(52) : -dp(52));
        menuView.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    public void show() {
        if (logoView == null) {
            create();
        }
        if (logoView != null) {
            logoView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (logoView != null) {
            // Hiding also closes the menu; menuView cannot be null here because create builds both
            // views together.
            logoView.setVisibility(View.GONE);
            menuView.setVisibility(View.GONE);
        }
    }
}
