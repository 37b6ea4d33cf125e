/*
 * ARouter injector for StarMoviesActivity: inject copies the id, name and movieNum string extras
 * and the isSubscribed int extra from the launching intent onto the activity's fields. Each field
 * keeps its current value when its extra or the whole extras bundle is missing. It must run before
 * those fields are read, which StarMoviesActivity.onCreate ensures by calling ARouter inject
 * first.
 */
package com.ralrenia.cache.ui.page.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class StarMoviesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarMoviesActivity substitute = (StarMoviesActivity)target;
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
    substitute.movieNum = substitute.getIntent().getExtras() == null ? substitute.movieNum : substitute.getIntent().getExtras().getString("movieNum", substitute.movieNum);
    substitute.isSubscribed = substitute.getIntent().getIntExtra("isSubscribed", substitute.isSubscribed);
  }
}
