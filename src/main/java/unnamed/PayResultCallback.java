/*
 * Response callback for message data. It ignores errors, posts an unread-tip event on success and
 * routes each pay message to the pay-result dialog.
 */
package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.MessageDataModel;
import com.ralrenia.cache.bean.MessageItemDataModel;
import com.ralrenia.cache.bean.MineNoticeMsgUnReadNumberEvent;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class PayResultCallback extends ResponseCallback {
     @Override
     public void onError(Throwable throwable) {
          Intrinsics.checkNotNullParameter(throwable, "e");
     }

     @Override
     public final void onHandleError(String msg) {
          Intrinsics.checkNotNullParameter(msg, "msg");
     }

     @Override
     public final void onHandleSuccess(Object o) {
          MessageDataModel data = (MessageDataModel) o;
          // A null result does nothing: no event is posted and no dialog is shown.
          if (data != null) {
               int hasNewTips;
               // A new message or a new notice gives 1 and neither gives 0. For example, hasNewMsg
               // true and hasNewNotice false posts 1.
               if (!data.hasNewMsg() && !data.hasNewNotice()) {
                    hasNewTips = 0;
               } else {
                    hasNewTips = 1;
               }

               EventBus.getDefault().post(new MineNoticeMsgUnReadNumberEvent(hasNewTips));
               List<MessageItemDataModel> paymsg = data.getPaymsg();
               // The route is called once per pay message with its content as "hint", so three
               // messages cause three navigations.
               if (paymsg != null && !paymsg.isEmpty()) {
                    int size = paymsg.size();

                    for(int index = 0; index < size; ++index) {
                         Router.navigateTo("/pay/result/success/dialog", "hint", paymsg.get(index).getContent());
                    }
               }
          }

     }

     public PayResultCallback(Activity activity) {
          super(activity, false);
     }
}
