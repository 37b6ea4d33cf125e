package unnamed;

import com.kingja.loadsir.callback.Callback;

import f4bzgksh10.onci.q6l5agx.R;

/** LoadSir state: Nothing to show here (a page's own empty state). */
public final class CustomCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_custom;
    }
}
