/*
 * Supplies a saved-state Bundle for one of two owners, chosen by kind. Kind 0 passes the target as
 * an activity, and any other value passes it as a saved state handle, to that class's static
 * method. A target of the wrong type throws ClassCastException when state is saved.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final int kind;

    public final Object target;

    public SavedStateSaver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Bundle saveState() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ComponentActivity.a((ComponentActivity) obj);
            default:
                return SavedStateHandle.a((SavedStateHandle) obj);
        }
    }
}
