/*
 * Copies the route extras userId, avatar, userName and isFollow from the launching intent's extras
 * into the matching public fields of a ShortVideoHomeActivity. Each field keeps its current value
 * when the intent has no extras bundle or lacks that key.
 */
package com.ralrenia.cache.ui.page.shortVideo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ShortVideoHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    ShortVideoHomeActivity substitute = (ShortVideoHomeActivity)target;
    // getString with the field's own value as the default means a missing key leaves the field
    // unchanged. All four values are read as strings, so isFollow must arrive as a string such as
    // "1" and not as an int.
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("userId", substitute.userId);
    substitute.avatar = substitute.getIntent().getExtras() == null ? substitute.avatar : substitute.getIntent().getExtras().getString("avatar", substitute.avatar);
    substitute.userName = substitute.getIntent().getExtras() == null ? substitute.userName : substitute.getIntent().getExtras().getString("userName", substitute.userName);
    substitute.isFollow = substitute.getIntent().getExtras() == null ? substitute.isFollow : substitute.getIntent().getExtras().getString("isFollow", substitute.isFollow);
  }
}
