package unnamed;

import com.kingja.loadsir.callback.Callback;

import f4bzgksh10.onci.q6l5agx.R;

/** LoadSir state: No network; a tap anywhere on it reloads. */
public final class NoNetworkCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_no_network;
    }
}
