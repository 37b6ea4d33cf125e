/*
 * Copies the routed intent's "id" and "title" extras into the activity's sheetId and title. Each
 * field keeps its current value when the intent has no extras or lacks that key.
 */
package com.ralrenia.cache.ui.page.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class MySheetDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        MySheetDetailActivity substitute = (MySheetDetailActivity)target;
        // The activity's onCreate runs this through ARouter inject before anything reads sheetId
        // or title.
        substitute.sheetId = substitute.getIntent().getExtras() == null ? substitute.sheetId : substitute.getIntent().getExtras().getString("id", substitute.sheetId);
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    }
}
