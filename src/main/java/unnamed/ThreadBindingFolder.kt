package unnamed

/**
 * @property binding 绑定对象
 * @property element 线程元素 (ThreadContextElement)
 */
object ThreadBindingFolder : Function2<Any?, Config.Element, Any?> {
    /**
     * Returns the first State met in fold order. Once binding is non-null, later elements are
     * ignored.
     */
    override fun invoke(binding: Any?, element: Config.Element): Any? = when {
        // 已存在绑定则复用
        binding != null -> binding as State<*>
        // 检查是否为线程元素
        element is State<*> -> element
        // 否则忽略其他元素
        else -> null
    }
}
