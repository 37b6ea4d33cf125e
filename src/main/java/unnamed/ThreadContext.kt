/*
 * Saves and restores the State elements of a Config around a call. updateThreadContext counts
 * them: zero yields the noThreadElements marker, one updates that element directly, and several
 * are collected into a ContextSnapshot. restoreThreadContext takes the returned value back.
 */
package unnamed

// ======== 常量标记 ========
val noThreadElements = UndefinedMarker("NO_THREAD_ELEMENTS")

// ======== 折叠操作 ========
val countFolder = ThreadCountFolder
val bindingFolder = ThreadBindingFolder
val stateSaverFolder = ThreadStateSaver

// ======== 公共方法 ========

/**
 * 恢复上下文
 */
@Suppress("UNCHECKED_CAST")
fun restoreThreadContext(context: Config, oldState: Any?) {
    if (oldState === noThreadElements) return
    when (oldState) {
        is ContextSnapshot -> {
            // Restores in reverse order, so the last state updated is undone first.
            for (i in oldState.states.indices.reversed()) {
                oldState.states[i]!!.restore(oldState.values[i])
            }
        }
        else -> {
            val state = context.fold(null, bindingFolder) as State<Any?>
            state.restore(oldState)
        }
    }
}

/**
 * 更新上下文状态
 */
@Suppress("UNCHECKED_CAST")
fun updateThreadContext(context: Config, oldState: Any?): Any? {
    // The count fold returns 0, the single State element, or an Int from 2 upward.
    val countOrElement = oldState ?: context.fold(0, countFolder)!!
    return when {
        countOrElement === 0 -> noThreadElements
        countOrElement is Int -> context.fold(ContextSnapshot(context, countOrElement), stateSaverFolder)
        else -> (countOrElement as State<Any?>).updateState(context)
    }
}
