/*
 * Fills MyLikeActivity.index from the launching intent: when extras exist, index takes their
 * "index" string and keeps its current value if that key is absent, and with no extras the field
 * stays untouched.
 */
package com.ralrenia.cache.ui.page.like;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class MyLikeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object object) {
        this.serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        // The object must be a MyLikeActivity, otherwise this cast throws ClassCastException.
        MyLikeActivity myLikeActivity = (MyLikeActivity) object;
        myLikeActivity.index = myLikeActivity.getIntent().getExtras() == null ? myLikeActivity.index : myLikeActivity.getIntent().getExtras().getString("index", myLikeActivity.index);
    }
}
