/*
 * Handles confirmation of the mobile-network prompt. It saves whether the checkbox is ticked, then
 * starts the cache-URL fetch with the values captured when the dialog was built.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.home.more.HomeMoreOneFragment;
import kotlin.jvm.internal.Intrinsics;

public final class MobileNetConfirmListener implements DialogInterface.OnClickListener {
   public final CheckBox checkBox;
   public final HomeMoreOneFragment fragment;
   public final Context mActivity;
   public final Movies movie;
   public final View view;
   public final int index;

   @java.lang.Override
    public
   void onClick(DialogInterface dialog, int which) {
      // Each check throws if its captured value is null. movie is the one captured value not
      // checked here.
      Intrinsics.checkNotNullParameter(this.checkBox, "$checkBox");
      Intrinsics.checkNotNullParameter(this.fragment, "this$0");
      Intrinsics.checkNotNullParameter(this.mActivity, "$mActivity");
      Intrinsics.checkNotNullParameter(this.view, "$view");
      // Reads the box state at the moment of the click, not when the dialog opened.
      boolean isUseMobileNet = this.checkBox.isChecked();
      // Saved under "isUseMobileNet", so AppCache.isUseMobileNet sees the new value.
      Logger2.INSTANCE.put(isUseMobileNet, "isUseMobileNet");
      // The fetch runs whether the box is ticked or not, after the choice has been saved. index is
      // passed first.
      HomeMoreOneFragment.fetchCacheUrl(this.index, this.mActivity, this.view, this.movie, this.fragment);
   }

   public MobileNetConfirmListener(CheckBox checkBox, HomeMoreOneFragment fragment, Context mActivity, Movies movie, View view, int index) {
      super();
      this.checkBox = checkBox;
      this.fragment = fragment;
      this.mActivity = mActivity;
      this.movie = movie;
      this.view = view;
      this.index = index;
   }
}
