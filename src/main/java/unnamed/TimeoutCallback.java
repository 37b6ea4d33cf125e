package unnamed;

import com.kingja.loadsir.callback.Callback;

import f4bzgksh10.onci.q6l5agx.R;

/** LoadSir state: Loading took too long; a tap anywhere on it reloads. */
public final class TimeoutCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_timeout;
    }
}
