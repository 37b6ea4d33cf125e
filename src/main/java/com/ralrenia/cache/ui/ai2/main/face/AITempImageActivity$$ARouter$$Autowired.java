/*
 * Copies the "title" intent extra into an AITempImageActivity's title field when inject runs.
 */
package com.ralrenia.cache.ui.ai2.main.face;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AITempImageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    AITempImageActivity substitute = (AITempImageActivity)target;
    // If there are no extras, or the "title" key is absent, the field keeps its current value,
    // which defaults to "".
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
