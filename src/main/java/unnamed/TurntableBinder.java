/*
 * Kotlin function that takes a Turntable and shows or hides the home fragment's draggable
 * turntable button. When the turntable is open, the button becomes visible, gets a click
 * dispatcher carrying the Turntable, and has its icon loaded with Glide. Otherwise the button is
 * set to GONE.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrenia.cache.bean.Turntable;
import com.ralrenia.cache.ui.fragment.HomeFragment;
import com.ralrenia.cache.ui.widget.DragFrameLayout;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TurntableBinder extends Lambda<Unit> implements Function1<Turntable, Unit> {
    public final HomeFragment homeFragment;

    @Override
    public final Unit invoke(Turntable turntable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(turntable, "it");
        View view = homeFragment.getView();
        // Null while the fragment has no view, in which case every branch below leaves the UI
        // untouched.
        View turntableButton = view != null ? (DragFrameLayout) view.findViewById(R.id.btn_turntable) : null;
        boolean isOpenTurntable = turntable.isOpenTurntable();
        if (isOpenTurntable) {
            if (turntableButton != null) {
                turntableButton.setVisibility(View.VISIBLE);
            }
            if (turntableButton != null) {
                turntableButton.setOnClickListener(new ClickDispatcher2(22, turntable));
            }
            if (turntableButton != null) {
                ImageView imageView = (ImageView) turntableButton.findViewById(R.id.iv_turntable);
                if (imageView != null) {
                    // Loaded on each invocation into the button's iv_turntable child, when that
                    // child exists.
                    Glide.with(imageView).load(R.drawable.ic_turntable).into(imageView);
                }
            }
        } else if (turntableButton != null) {
            turntableButton.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    public TurntableBinder(HomeFragment homeFragment) {
        // Arity 1, matching Function1.
        super(1);
        this.homeFragment = homeFragment;
    }
}
