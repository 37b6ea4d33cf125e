/*
 * Callbacks an implementer receives to start, bind a View and stop.
 */
package unnamed;

import android.view.View;

public interface ViewLifecycleCallbacks {
    void onStart();

    void onBindView(View view);

    void onStop();
}
