package com.ralrenia.cache.ui.page.shortVideo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.ServiceProvider;

public class HotShortVideoActivity$$ARouter$$Autowired implements ISyringe {
   private SerializationService serializationService;

   @Override
   public void inject(Object target) {
      this.serializationService = (SerializationService)ServiceProvider.getService(SerializationService.class);
      HotShortVideoActivity activity = (HotShortVideoActivity)target;
      // With no extras, or no "id" key, the current field value is kept.
      activity.id = activity.getIntent().getExtras() == null ? activity.id : activity.getIntent().getExtras().getString("id", activity.id);
   }
}
