package unnamed

import com.ralrenia.cache.bean.AIConfig

/** 始终忽略的回调 */
val AiConfigIgnorer: (AIConfig) -> Unit = { }
