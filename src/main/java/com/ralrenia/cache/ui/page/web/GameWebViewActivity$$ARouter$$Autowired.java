/*
 * Copies the launching intent's extras into GameWebViewActivity's four routed string fields when
 * the activity calls ARouter inject. Unlike the web activity's injector, it has no showTitle key.
 * When the intent has no extras, or a key is missing or not a String, the field keeps its declared
 * default.
 */
package com.ralrenia.cache.ui.page.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class GameWebViewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        GameWebViewActivity substitute = (GameWebViewActivity) target;
        substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
        // A flag passed as anything but a String, such as a boolean, falls back to the default
        // here.
        substitute.isNeedFloatBtn = substitute.getIntent().getExtras() == null ? substitute.isNeedFloatBtn : substitute.getIntent().getExtras().getString("need_float_btn", substitute.isNeedFloatBtn);
        substitute.isNeedTopPad = substitute.getIntent().getExtras() == null ? substitute.isNeedTopPad : substitute.getIntent().getExtras().getString("need_top_pad", substitute.isNeedTopPad);
    }
}
