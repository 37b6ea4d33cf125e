package unnamed;

import com.kingja.loadsir.callback.Callback;

import f4bzgksh10.onci.q6l5agx.R;

/** LoadSir state: No data to show. */
public final class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_empty;
    }
}
