package unnamed

import com.ralrenia.cache.bean.StartBeanItem

/**
 * AlistLineSelector.startSelection 第二参数：API 列表回调，执行全量 Alist 竞速后的 API 探测。
 */
object FullAlistHandler : (List<StartBeanItem>) -> Unit {
    override fun invoke(hosts: List<StartBeanItem>) {
        // Items chosen this way are probed with the "full_alist" source, so the cached-Alist flag
        // is false.
        CdnLineSelector2.probeApiList(hosts, "full_alist")
    }
}
