package unnamed

object ThreadCountFolder : Function2<Any?, Config.Element, Any?> {
    /**
     * @property acc 累计值
     * @property element 线程专享元素
     * 专注处理线程元素，忽略其他元素
     */
    override fun invoke(acc: Any?, element: Config.Element): Any? {
        // 非线程元素直接忽略
        if (element !is State<*>) return acc
        // 初始化累加值
        val old = (acc as? Int) ?: 1
        // Starting from 0, the first State gives the element itself, the second gives 2 and the
        // third 3. A non-Int acc counts as 1.
        return if (old == 0) element else old + 1
    }
}
