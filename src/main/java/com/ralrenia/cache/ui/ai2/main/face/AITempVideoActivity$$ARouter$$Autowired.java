/*
 * Copies the routed intent extras into the activity's four injected fields and keeps each field's
 * current value when its extra is absent. The three string fields are read only when the extras
 * bundle is non-null. The boolean is read with getBooleanExtra, with the field's present value as
 * the default.
 */
package com.ralrenia.cache.ui.ai2.main.face;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AITempVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    AITempVideoActivity substitute = (AITempVideoActivity)target;
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.sceneOrder = substitute.getIntent().getBooleanExtra("sceneOrder", substitute.sceneOrder);
    substitute.sceneId = substitute.getIntent().getExtras() == null ? substitute.sceneId : substitute.getIntent().getExtras().getString("sceneId", substitute.sceneId);
    substitute.sceneCover = substitute.getIntent().getExtras() == null ? substitute.sceneCover : substitute.getIntent().getExtras().getString("sceneCover", substitute.sceneCover);
  }
}
