/*
 * Deferred builder that makes the API tab view from the captured context through the debug panel.
 */
package com.ralrenia.cache.cdnline

import android.content.Context
import android.view.View

internal class BuildApiTabAction(private val context: Context) : () -> View {
    override fun invoke() = CdnLineDebugPanel.buildApiTab(context)
}
