/*
 * Shows a recharge-gift result dialog. onActivityCreated wires click listeners onto five controls
 * and fills the texts from gift, which must be set before then for the texts to change. The layout
 * shows the gift code, and a copy helper puts the code text on the clipboard. Type 1 gifts show
 * coin wording, while any other type shows VIP-day wording.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.bean.RechargeGiftList;
import com.ralrenia.cache.dialog.base.BaseDialogFragment;

import java.util.LinkedHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RechargeGiftDialog extends BaseDialogFragment {
   public final static int DEFAULT_ID = 0;
   /**
    * Read once in onActivityCreated. Setting it later does not refresh the shown texts.
    */
   public RechargeGiftList gift;
   public final LinkedHashMap viewCache=new LinkedHashMap<>();
   /**
    * Stays null when the no-argument constructor is used.
    */
   public final Function0<?> dismissCallback;

   public RechargeGiftDialog(){
      this(null);
   }

   public RechargeGiftDialog(Function0<?> dismissCallback){
      this.dismissCallback=dismissCallback;
   }

   public int getLayoutId(){
      return R.layout.pocket_dialog;
   }

   public void onActivityCreated(Bundle savedInstanceState){
      super.onActivityCreated(savedInstanceState);
      View view=mRootView;
      // With no root view, no listeners are attached and no texts are set.
      if (view!=null){
         view.findViewById(R.id.tv_copy)
            .setOnClickListener(new ViewIdClickListener(view,10,
            this));

         view.findViewById(R.id.ic_close)
            .setOnClickListener(new IdClickListener(4, this));
         view.findViewById(R.id.btn_open)
            .setOnClickListener(new OwnerViewClickListener(this, 8, view));


         view.findViewById(R.id.btn_close)
            .setOnClickListener(new IndexedClickListener(17, this));

         view.findViewById(R.id.btn_confirm)
            .setOnClickListener(new TypedClickListener(15, this));

         RechargeGiftList gift=this.gift;
         // When gift is null, the layout's own texts stay unchanged.
         if (gift!=null){
            ((TextView)view.findViewById(R.id.tv_my_code))
               .setText((CharSequence)gift.getCode());
            // Only type 1 is treated as coins. For example, coin_or_vip 50 shows "50个金币", and any
            // other type with 50 shows "50天VIP".
            if (gift.getType()==1){
               ((TextView)view.findViewById(R.id.tv_title))
                  .setText((CharSequence)"恭喜您获得金币红包");

               ((TextView)view.findViewById(R.id.tv_title_result))
                  .setText((CharSequence)"获得金币奖励");

               TextView textView=view.findViewById(R.id.tv_content_result);

               String text=gift.getCoin_or_vip()+"个金币";

               textView.setText((CharSequence)text);

            }else{
               ((TextView)view.findViewById(R.id.tv_title))
                  .setText((CharSequence)"恭喜您获得终极奖励");

               ((TextView)view.findViewById(R.id.tv_title_result))
                  .setText((CharSequence)"获得终极奖励");

               TextView textView2=view.findViewById(R.id.tv_content_result);
               String text=gift.getCoin_or_vip()+"天VIP";
               textView2.setText((CharSequence)text);
            }
         }
      }
   }

   public static void onActivityCreated$copyCode(View this_apply,
                                                 RechargeGiftDialog this$0){
      // Copies whatever tv_my_code currently displays, which is the gift code after
      // onActivityCreated has set it.
      String copyValue=((TextView)this_apply.findViewById(R.id.tv_my_code))
         .getText()
         .toString();
      ListUtils
         .copyText(this$0.mContext,copyValue);
   }

   public boolean canCancel(){
      return true;
   }

   public int getDialogStyle(){
      return R.style.update_dialog;
   }

   public void onDestroyView(){
      super.onDestroyView();
      // Drops cached views when the view is destroyed, so none outlive it.
      viewCache.clear();
   }

   // Keeps the window attributes from the dialog style unchanged.
   public void setWindowAttributes(Window window){
   }
}
