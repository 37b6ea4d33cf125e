/*
 * Runs one of several unrelated deferred actions on a single target object, chosen by an integer
 * code fixed at construction. run() casts target to the type its branch expects, so each code and
 * target must be paired correctly or a ClassCastException follows.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.ui.ai.main.imagine.AIImagineFragment;
import com.ralrenia.cache.ui.widget.CustomGSYVideoPlayer;

import java.util.concurrent.ExecutorService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class DoneRunnable implements Runnable {
   public final int action;
   public final Object target;

   public final void run() {
      int action = this.action;
      // Codes other than 5, 10, 18, 19, 20 and 21 do nothing.
      switch(action) {
      case 5:
         ((ExecutorService)this.target).shutdown();
         break;
      case 10:
         View view = (View)this.target;
         ((InputMethodManager)view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
         break;
      case 18:
         Activity activity = (Activity)this.target;
         Intrinsics.checkNotNullParameter(activity, "$activity");
         // Opens the main screen first, then finishes the current activity.
         AdNavigator.openMain(activity);
         activity.finish();
         break;
      case 19:
         Function0 function = (Function0)this.target;
         AlistLineSelector selector = AlistLineSelector.INSTANCE;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke();
         break;
      case 20:
         AIImagineFragment fragment = (AIImagineFragment)this.target;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         // The adapter and the RecyclerView are both late-initialized fields, and reading either
         // before setup throws an uninitialized-property exception.
         AIGiftListAdapter adapter = fragment.selectTagAdapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectTagAdapter");
            throw null;
         }

         // Skips scrolling on an empty list, which would otherwise ask for position -1; with 5
         // items it scrolls to position 4.
         if (adapter.getItemCount() > 0) {
            RecyclerView recyclerView = fragment.selectTagsView;
            if (recyclerView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("rvSelectTags");
               throw null;
            }

            AIGiftListAdapter currentAdapter = fragment.selectTagAdapter;
            if (currentAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("selectTagAdapter");
               throw null;
            }

            recyclerView.scrollToPosition(currentAdapter.getItemCount() - 1);
         }
         break;
      case 21:
         CustomGSYVideoPlayer.release((CustomGSYVideoPlayer)this.target);
         break;
      }

   }

   public DoneRunnable(int action, Object target) {
      this.action = action;
      this.target = target;
   }
}
