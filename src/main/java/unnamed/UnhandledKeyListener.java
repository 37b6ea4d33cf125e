/*
 * Forwards unhandled key events to the stored listener's a(), ignoring the view and event. Android
 * treats a true result as the event having been consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
   public final yv2.r listener;

   @Override
   public final boolean onUnhandledKeyEvent(View view, KeyEvent event) {
      return this.listener.a();
   }

   public UnhandledKeyListener(yv2.r listener) {
      this.listener = listener;
   }
}
