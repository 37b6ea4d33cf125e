/*
 * Fills HotShortVideoActivity's id from its launch intent: inject fetches the serialization
 * service, then reads the string extra named id. The current field value is kept when there are no
 * extras or the key is absent.
 */
package com.ralrenia.cache.ui.page.shortVideo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class HotShortVideoActivity$$ARouter$$Autowired implements ISyringe {
   private SerializationService serializationService;

   @Override
   public void inject(Object target) {
      this.serializationService = (SerializationService)ARouter.getInstance().navigation(SerializationService.class);
      HotShortVideoActivity activity = (HotShortVideoActivity)target;
      activity.id = activity.getIntent().getExtras() == null ? activity.id : activity.getIntent().getExtras().getString("id", activity.id);
   }
}
