package unnamed

import android.view.View
import android.view.ViewGroup

// Yields the view itself, then, for a view group, everything its descendants block yields.
suspend fun SequenceScope<View>.allViews(view: View) {
    // Pre-order: a parent is always yielded before any of its descendants.
    yield(view)
    if (view is ViewGroup) {
        yieldAll(iterator(DescendantsCoroutine(view)))
    }
}
