package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.home.more.HomeMoreOneFragment;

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
      // Kotlin null checks on the captured values; a null throws before anything is saved.
      Intrinsics.checkNotNullParameter(this.checkBox, "$checkBox");
      Intrinsics.checkNotNullParameter(this.fragment, "this$0");
      Intrinsics.checkNotNullParameter(this.mActivity, "$mActivity");
      Intrinsics.checkNotNullParameter(this.view, "$view");
      // The checkbox state is saved before loading starts, so the choice persists whichever way
      // the fetch ends.
      boolean isUseMobileNet = this.checkBox.isChecked();
      // The Gson instance read here is not used again in this method.
      Gson gson = GsonHolder.gson;
      // Saved under "isUseMobileNet", so readers of that key see the new value.
      PrefStore.instance.save(isUseMobileNet, "isUseMobileNet");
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
