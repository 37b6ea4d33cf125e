/*
 * ARouter's injector for GamePurseActivity copies the "availableMoney" string extra from the
 * launching intent into the activity's field.
 */
package com.ralrenia.cache.ui.page.games;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class GamePurseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    GamePurseActivity substitute = (GamePurseActivity)target;
    // With no extras, or no such key, the field keeps its current value, which starts as "".
    substitute.availableMoney = substitute.getIntent().getExtras() == null ? substitute.availableMoney : substitute.getIntent().getExtras().getString("availableMoney", substitute.availableMoney);
  }
}
