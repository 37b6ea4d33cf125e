/*
 * Fills PaySuccessfulDialogActivity.hint from the launching intent when ARouter injects it. The
 * hint extra replaces the field only when extras exist. If the extras or the key are missing, the
 * field keeps its current value, which starts as an empty string.
 */
package com.ralrenia.cache.ui.page.dialogAct;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class PaySuccessfulDialogActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        this.serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        PaySuccessfulDialogActivity paySuccessfulDialogActivity = (PaySuccessfulDialogActivity) obj;
        paySuccessfulDialogActivity.hint = paySuccessfulDialogActivity.getIntent().getExtras() == null ? paySuccessfulDialogActivity.hint : paySuccessfulDialogActivity.getIntent().getExtras().getString("hint", paySuccessfulDialogActivity.hint);
    }
}
