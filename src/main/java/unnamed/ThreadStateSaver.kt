/*
 * Fold step for ContextSnapshot. For each State element, it calls updateState with the snapshot's
 * context, then stores the element and its old value at slot count before incrementing; any other
 * element passes through unchanged.
 */
package unnamed

/**
 * 折叠状态对象，用于存储线程状态
 */
object ThreadStateSaver : Function2<Any?, Config.Element, Any?> {
    /**
     * @property acc 折叠状态对象
     * @property element 线程元素 (ThreadContextElement)
     */
    override fun invoke(acc: Any?, element: Config.Element): Any? {
        val threadState = acc as ContextSnapshot
        // 忽略正常元素
        if (element !is State<*>) return threadState
        @Suppress("UNCHECKED_CAST")
        val element = element as State<Any?>
        val oldState = element.updateState(threadState.context)
        val i = threadState.count++
        threadState.values[i] = oldState
        threadState.states[i] = element
        return threadState
    }
}
