package unnamed;

import androidx.fragment.app.Fragment;

/**
 * State that ImmersionFragment keeps to send its LazyFragmentCallbacks once each where they must
 * run only once (load, first setup) and only after the activity is created.
 */
public final class ImmersionHelper {
    public Fragment fragment;
    public LazyFragmentCallbacks callbacks;
    public boolean created;
    public boolean loadDispatched;
    public boolean destroyDispatched;

    /** The fragment must implement LazyFragmentCallbacks: it receives the callbacks itself. */
    public ImmersionHelper(Fragment fragment) {
        this.fragment = fragment;
        this.callbacks = (LazyFragmentCallbacks) fragment;
    }
}
