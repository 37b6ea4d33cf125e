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
        // A number, or the text of a link's query (the found tab's link passes its values on as Strings).
        substitute.goldAmount = substitute.intent.extras?.get("goldAmount")?.toString()?.toDoubleOrNull() ?: substitute.goldAmount
        substitute.integralAmount = substitute.intent.extras?.get("integralAmount")?.toString()?.toDoubleOrNull() ?: substitute.integralAmount
    }
}
