/*
 * Lazily walks a view tree depth-first, yielding each child before that child's own descendants,
 * never group itself.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

fun descendants(group: ViewGroup): Sequence<View> = sequence {
        for (index in 0 until group.childCount) {
        val child = group.getChildAt(index)
        yield(child)
        if (child is ViewGroup) yieldAll(descendants(child))
        }
        }
