/*
 * Fills BindPhoneActivity.type from the launching intent's "type" extra when ARouter injects the
 * activity.
 */
package com.ralrenia.cache.ui.page.mine.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        BindPhoneActivity substitute = (BindPhoneActivity) target;
        // With no extras, or no "type" key, the current value is kept, so the field default "0"
        // stays.
        substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
    }
}
