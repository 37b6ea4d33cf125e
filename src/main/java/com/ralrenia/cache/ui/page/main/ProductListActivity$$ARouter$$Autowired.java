/*
 * Sets the target ProductListActivity's currentTab from the intent's "currentTab" int extra. When
 * the extra is absent the field keeps its value, POPULAR_VIDEOS unless changed.
 * ProductListActivity runs this in onCreate before initView.
 */
package com.ralrenia.cache.ui.page.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ProductListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =
        (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    ProductListActivity substitute = (ProductListActivity)target;
    substitute.currentTab = substitute.getIntent().getIntExtra("currentTab", substitute.currentTab);
  }
}
