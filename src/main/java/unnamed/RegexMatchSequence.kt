/*
 * Lazily splits input into the ranges that lie between matches found by getNextMatch, which
 * returns a match's start index and length or null. The iterator computes one range ahead.
 * nextState tells hasNext and next whether a value is pending, done or not yet computed. A
 * negative nextSearchIndex marks the final range as already emitted.
 */
package unnamed

class RegexMatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        // A startIndex outside the input is clamped into 0..length.
        var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
        var nextSearchIndex: Int = currentStartIndex
        var nextItem: IntRange? = null
        var counter: Int = 0

        fun calculateNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
                return
            }

            // With a positive limit, at most limit ranges come out, and the last one takes the
            // whole tail; a zero or negative limit never counts, because ++counter only runs when
            // limit > 0.
            if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                nextItem = currentStartIndex..input.lastIndex
                nextSearchIndex = -1
            } else {
                val match = getNextMatch(input, nextSearchIndex)

                if (match != null) {
                    val (index, length) = match
                    // Example: for "a,b" with a comma matched at 1 with length 1, this gives 0
                    // until 1, and the search resumes at 2.
                    nextItem = currentStartIndex until index
                    currentStartIndex = index + length
                    nextSearchIndex = currentStartIndex

                    // Step past an empty match so the search advances
                    if (length == 0) nextSearchIndex++
                } else {
                    // With no further match the rest of the input forms the last range, so "a,b"
                    // ends with 2..2.
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                }
            }

            nextState = 1
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            // The value is cleared after reading so the next call must compute a new range.
            val result = nextItem as IntRange
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }
    }
}
