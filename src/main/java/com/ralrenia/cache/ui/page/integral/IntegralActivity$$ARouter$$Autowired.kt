package com.ralrenia.cache.ui.page.integral

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `IntegralActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * Overwrites each amount only when the intent carries that extra; otherwise the current field
     * value, by default 0.0, is kept.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute = target as IntegralActivity
        substitute.goldAmount = substitute.intent.getDoubleExtra("goldAmount", substitute.goldAmount)
        substitute.integralAmount = substitute.intent.getDoubleExtra("integralAmount", substitute.integralAmount)
    }
}
