/*
 * Copies the "title" extra from the launching intent into AITempVideoActivity.title when inject is
 * called. If the activity has no extras or no such key, the field keeps its current value.
 */
package com.ralrenia.cache.ui.ai.main.face;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AITempVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    AITempVideoActivity substitute = (AITempVideoActivity)target;
    // The current title is both the fallback when extras are null and the default passed to
    // getString, so the initial "" stays unless the key is present.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
