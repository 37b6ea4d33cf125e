/*
 * Copies the launch intent's extras into the target ProductDetailListActivity's id, name,
 * productNum and isSub fields. ProductDetailListActivity runs it through ARouter.inject in
 * onCreate, before initView reads those fields.
 */
package com.ralrenia.cache.ui.page.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ProductDetailListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =
        (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    ProductDetailListActivity substitute = (ProductDetailListActivity)target;
    // When the extras Bundle is null or a key is absent, each string field keeps its current
    // value, because that value is also the default.
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
    substitute.productNum = substitute.getIntent().getExtras() == null ? substitute.productNum : substitute.getIntent().getExtras().getString("productNum", substitute.productNum);
    substitute.isSub = substitute.getIntent().getIntExtra("isSub", substitute.isSub);
  }
}
