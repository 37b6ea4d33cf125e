/*
 * Deferred builder that makes the local-cache tab view from the captured context through the debug
 * panel.
 */
package com.ralrenia.cache.cdnline

import android.content.Context
import android.view.View

internal class BuildLocalCacheTabAction(private val context: Context) : () -> View {
    override fun invoke() = CdnLineDebugPanel.buildLocalCacheTab(context)
}
