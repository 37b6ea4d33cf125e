/*
 * Copies the launching intent's extras into AppWebViewActivity's five routed string fields when
 * the activity calls ARouter.getInstance().inject. Each field keeps its current value when there
 * are no extras at all. Bundle.getString also returns that value when the key is absent or not a
 * String.
 */
package com.ralrenia.cache.ui.page.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AppWebViewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        AppWebViewActivity substitute = (AppWebViewActivity) target;
        // For extras holding only url, url takes that value, while title, need_float_btn,
        // need_top_pad and showTitle stay at their field defaults.
        substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
        substitute.isNeedFloatBtn = substitute.getIntent().getExtras() == null ? substitute.isNeedFloatBtn : substitute.getIntent().getExtras().getString("need_float_btn", substitute.isNeedFloatBtn);
        substitute.isNeedTopPad = substitute.getIntent().getExtras() == null ? substitute.isNeedTopPad : substitute.getIntent().getExtras().getString("need_top_pad", substitute.isNeedTopPad);
        substitute.showTitle = substitute.getIntent().getExtras() == null ? substitute.showTitle : substitute.getIntent().getExtras().getString("showTitle", substitute.showTitle);
    }
}
