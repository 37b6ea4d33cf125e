package unnamed

import java.util.NoSuchElementException

/**
 * A sequence that returns values through calling a function provided by the caller.
 *
 * This sequence can be iterated multiple times, as long as the [seed] and [nextFunc] functions can,
 * and they return the same values on each call.
 */
internal class GeneratorSequence<T: Any>(private val seed: () -> T?, private val nextFunc: (T) -> T?): Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator()

    private inner class GeneratorIterator : Iterator<T> {
        var nextValue: T? = null
        // Negative states mean the next value is not computed yet; -2 also means the seed is still
        // unused.
        var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

        private fun calcNext() {
            // The seed runs only on the first computation; each later value comes from the value
            // last returned.
            nextValue = if (nextState == -2) seed() else nextFunc(nextValue!!)
            // A null value ends the sequence; neither function is called after that.
            nextState = if (nextValue == null) 0 else 1
        }

        override fun next(): T {
            // Both next and hasNext compute lazily, so repeated hasNext calls do not advance the
            // sequence.
            if (nextState < 0)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextValue
            // nextValue is kept: the following call of nextFunc needs it
            nextState = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState < 0)
                calcNext()

            return nextState == 1
        }
    }
}
