/*
 * Starts a reprobe of the IMAGE kind, handing onDone to CdnLineLauncher.reprobeKind.
 */
package com.ralrenia.cache.cdnline

internal object ImageReprobeAction : (() -> Unit) -> Unit {
    override fun invoke(onDone: () -> Unit) = CdnLineLauncher.reprobeKind(CdnLineKind.IMAGE, onDone)
}
