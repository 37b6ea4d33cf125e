/*
 * Runs a dispatcher's queued tasks in order from a lazily created ring buffer that enqueue fills
 * and processQueuedTask drains one task per call. It also keeps a use counter whose decrementUse
 * can call shutdown.
 */
package unnamed

abstract class QueuedDispatcher : CoroutineDispatcher() {
    // Weighted uses count in the upper 32 bits, plain uses in the lower bits
    var useCount: Long = 0
    var shutdownOnIdle: Boolean = false
    var taskQueue: ArrayQueue<QueuedTask<*>>? = null

    fun enqueue(task: QueuedTask<*>) {
        val queue = taskQueue ?: ArrayQueue<QueuedTask<*>>().also { taskQueue = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // Masking with size - 1 wraps the index only while elements.size is a power of two, and
        // doubling on growth keeps it one.
        queue.tail = (tail + 1) and (elements.size - 1)
        val head = queue.head
        // The ring buffer is full: double it and lay the contents out from index 0
        if (queue.tail == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            // With size 4 and head 2, slots 2 and 3 move to 0 and 1, slots 0 and 1 move to 2 and
            // 3, and tail becomes 4.
            elements.copyInto(grown, 0, head)
            queue.elements.copyInto(grown, queue.elements.size - queue.head, 0, queue.head)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }

    fun processQueuedTask(): Boolean {
        val queue = taskQueue ?: return false
        var task: QueuedTask<*>? = null
        val head = queue.head
        if (head != queue.tail) {
            val elements = queue.elements
            val element = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            task = element as QueuedTask<*>
        }
        if (task == null) return false
        task.run()
        return true
    }

    fun decrementUse() {
        useCount -= 1L shl 32
        // shutdown runs only once the count reaches zero or below and a plain use has set
        // shutdownOnIdle.
        if (useCount > 0L) return
        if (shutdownOnIdle) shutdown()
    }

    fun incrementUse(weighted: Boolean) {
        useCount += if (weighted) 1L shl 32 else 1L
        if (!weighted) shutdownOnIdle = true
    }

    final override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        // The argument is only validated, so the same dispatcher comes back with no limit applied.
        checkParallelism(parallelism)
        return this
    }

    open fun shutdown() {}
}
