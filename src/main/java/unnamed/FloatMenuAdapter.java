/*
 * Floating menu on top of FloatMenuBase that attaches click listeners to three buttons and
 * controls the logo's look. During animation it spins the logo by the given fraction. On reset it
 * clears the logo's transforms and picks an arrow icon by side.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.yw.game.floatmenu.FloatMenuView;

import f4bzgksh10.onci.q6l5agx.R;
public final class FloatMenuAdapter extends FloatMenuBase {

    public final FloatMenuView.OnMenuClickListener listener;

    public FloatMenuAdapter(FragmentActivity fragmentActivity, FloatMenuView.OnMenuClickListener listener) {
        super(fragmentActivity);
        this.listener = listener;
    }

    @Override
    public final void applyRotation(View view, boolean z, float fraction) {
        // The logo makes two full turns across the fraction range: 0.5 gives 360 degrees and 1
        // gives 720.
        view.setRotation(fraction * 720);
    }

    public final void bindButtons(View view) {
        view.findViewById(R.id.tv_refresh).setOnClickListener(new IndexedClickListener3(13, this));
        view.findViewById(R.id.tv_back).setOnClickListener(new TaggedClickListener(16, this));
        view.findViewById(R.id.tv_recharge).setOnClickListener(new CaseClickListener(14, this));
    }

    @Override
    public final void resetLogo(int side, View view) {
        // Clears any running animation and puts translation and scale back to defaults; side 0
        // shows ic_menu_right and any other side shows ic_menu_left.
        view.clearAnimation();
        view.setTranslationX(0.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        ((ImageView) view.findViewById(R.id.logo)).setImageResource(side == 0 ? R.drawable.ic_menu_right : R.drawable.ic_menu_left);
    }
}
