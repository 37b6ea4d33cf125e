/*
 * Copies whether the IME bit is set in the controllable inset types into a caller-supplied
 * AtomicBoolean, overwriting it on every change so any thread holding the flag reads the latest
 * value.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener
{
    public final AtomicBoolean imeVisible;
    
    @Override
    public final void onControllableInsetsChanged(final WindowInsetsController windowInsetsController, final int n) {
        // 8 is WindowInsets.Type.ime()
        this.imeVisible.set((n & 0x8) != 0x0);
    }
    
    public ImeVisibilityListener(final AtomicBoolean imeVisible) {
        super();
        this.imeVisible = imeVisible;
    }
}
