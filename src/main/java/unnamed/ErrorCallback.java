package unnamed;

import com.kingja.loadsir.callback.Callback;

import f4bzgksh10.onci.q6l5agx.R;

/** LoadSir state: Loading failed; a tap anywhere on it reloads. */
public final class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_error;
    }
}
