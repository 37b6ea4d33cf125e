/*
 * Fills a MoviesDetailActivity's id from the intent extras that launched it, when ARouter injects
 * into that activity.
 */
package com.ralrenia.cache.ui.page.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MoviesDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // 依赖注入服务初始化
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?

        (target as MoviesDetailActivity).let {
            // With no extras the let block returns early, and with no "movieId" key getString
            // falls back to the current id, so either way id stays unchanged.
            it.id = (it.intent.extras?:return@let).getString("movieId",it.id)
        }
    }
}
