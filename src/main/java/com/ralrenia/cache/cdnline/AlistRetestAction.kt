/*
 * Restarts Alist line selection by hand: it stores the completion callback, clears the probing
 * flag, shuts down workers, logs the start, then selects with no exclusions.
 */
package com.ralrenia.cache.cdnline

import unnamed.AlistLineSelector

internal object AlistRetestAction : (() -> Unit) -> Unit {
    override fun invoke(onDone: () -> Unit) {
        AlistLineSelector.doneCallback = onDone
        AlistLineSelector.probing.set(false)
        AlistLineSelector.shutdownWorkers()
        CdnLineDebugLog.manualRetest("alist", "start")
        AlistLineSelector.startSelection(emptySet(), null, null)
    }
}
