package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrenia.cache.ui.page.main.StarDetailActivity;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Moves the star page's follow button as the app bar collapses: from its start position beside
 * the name, by dx and dy, to the top-right corner when fully collapsed.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final StarDetailActivity activity;
    private final int startX;
    private final int dx;
    private final int startY;
    private final int dy;

    public AppBarOffsetListener(StarDetailActivity activity, int startX, int dx, int startY, int dy, int kind) {
        this.activity = activity;
        this.startX = startX;
        this.dx = dx;
        this.startY = startY;
        this.dy = dy;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        float fraction = range == 0 ? 0f : -verticalOffset / (float) range;
        View button = activity.findViewById(R.id.btnFollow);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
        params.setMarginStart(startX + (int) (dx * fraction));
        params.topMargin = startY + (int) (dy * fraction);
        button.setLayoutParams(params);
    }
}
