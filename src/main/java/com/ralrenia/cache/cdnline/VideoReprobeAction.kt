/*
 * Starts a reprobe of the VIDEO kind, handing onDone to CdnLineLauncher.reprobeKind.
 */
package com.ralrenia.cache.cdnline

internal object VideoReprobeAction : (() -> Unit) -> Unit {
    override fun invoke(onDone: () -> Unit) = CdnLineLauncher.reprobeKind(CdnLineKind.VIDEO, onDone)
}
