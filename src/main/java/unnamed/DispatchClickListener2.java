/*
 * A single click listener class shared by several screens: clickType picks which handler receives
 * the click, and target is the object that handler is called on.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.mine.MySheetFolderActivity;
import com.ralrenia.cache.ui.page.mine.user.UpdateAccountActivity;
import com.ralrenia.cache.ui.page.seckill.SeckillDetailActivity;
import com.ralrenia.cache.ui.page.vip.RechargeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchClickListener2 implements View.OnClickListener {

  /**
   * Values 0 to 3 select the activity handlers below; any other value is handled as the gift
   * dialog case.
   */
  public final int clickType;

  /**
   * Must be of the type the chosen case casts to, or onClick throws ClassCastException.
   */
  public final Object target;

  public DispatchClickListener2(int i8, Object obj) {
    this.clickType = i8;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    View view2 = view;
    int i8 = this.clickType;
    Object obj = this.target;
    switch (i8) {
      case 0:
        MySheetFolderActivity.onEditClick((MySheetFolderActivity) obj, view2);
        break;
      case 1:
        UpdateAccountActivity.onSubmitClick((UpdateAccountActivity) obj, view2);
        break;
      case 2:
        SeckillDetailActivity.finishOnStatusViewClick((SeckillDetailActivity) obj, view2);
        break;
      case 3:
        RechargeActivity.onRefreshClick((RechargeActivity) obj, view2);
        break;
      default:
        RechargeGiftDialog rechargeGiftDialog = (RechargeGiftDialog) obj;
        int i9 = RechargeGiftDialog.DEFAULT_ID;
        // Throws a NullPointerException naming this$0 when no dialog was given, so dismiss is
        // never reached with null.
        Intrinsics.checkNotNullParameter(rechargeGiftDialog, "this$0");
        rechargeGiftDialog.dismiss();
        break;
    }
  }
}
