/*
 * Copies the "type" and "id" String extras from a ClassifyActivity's launch intent into its
 * matching fields. Any field whose extra is absent keeps the value it already held. It must run
 * after the activity has its intent and before those fields are read.
 */
package com.ralrenia.cache.ui.page.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ClassifyActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // A SerializationService is looked up from ARouter and kept in the field on each inject
        // call.
        serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        ClassifyActivity substitute = (ClassifyActivity)target;
        // With no extras bundle, or no "type" key, getString returns the current field value as
        // its default, so the field is left as it was.
        substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
        // Same rule for "id". An intent carrying id "12" sets id to "12", while one without it
        // leaves id null if nothing set it earlier.
        substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
    }
}
