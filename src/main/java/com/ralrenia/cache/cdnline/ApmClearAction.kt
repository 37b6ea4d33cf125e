/*
 * Wraps a clear callback as a no-argument action that simply calls it.
 */
package com.ralrenia.cache.cdnline

internal class ApmClearAction(private val onClear: () -> Unit) : () -> Unit {
    override fun invoke() { onClear() }
}
