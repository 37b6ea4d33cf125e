/*
 * Copies the "id" and "avatar" intent extras into a StarDetailActivity's fields, and keeps each
 * field's current value when the extras or the key are missing.
 */
package com.ralrenia.cache.ui.page.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `StarDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null;

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if target is null or is not a StarDetailActivity.
        val substitute = target as StarDetailActivity
        substitute.starId = substitute.intent.extras?.getString("id", substitute.starId) ?: substitute.starId
        substitute.avatar = substitute.intent.extras?.getString("avatar", substitute.avatar) ?: substitute.avatar
    }
}
