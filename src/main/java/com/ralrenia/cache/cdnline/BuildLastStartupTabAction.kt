/*
 * Deferred builder that makes the last-startup tab view from the captured context through the
 * debug panel.
 */
package com.ralrenia.cache.cdnline

import android.content.Context
import android.view.View

internal class BuildLastStartupTabAction(private val context: Context) : () -> View {
    override fun invoke() = CdnLineDebugPanel.buildLastStartupTab(context)
}
