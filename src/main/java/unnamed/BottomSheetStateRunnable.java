/*
 * Captures a bottom sheet behavior, a view and a state int, so that running it later calls the
 * behavior's P with them and false.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateRunnable implements Runnable {

  public final BottomSheetBehavior behavior;

  public final View view;

  public final int state;

  public BottomSheetStateRunnable(BottomSheetBehavior bottomSheetBehavior, View view, int i8) {
    this.behavior = bottomSheetBehavior;
    this.view = view;
    this.state = i8;
  }

  @Override
  public final void run() {
    this.behavior.P(this.view, this.state, false);
  }
}
