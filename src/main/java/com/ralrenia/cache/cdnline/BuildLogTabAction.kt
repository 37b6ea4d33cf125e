/*
 * Deferred builder that makes the log tab view from the captured context through the debug panel.
 */
package com.ralrenia.cache.cdnline

import android.content.Context
import android.view.View

internal class BuildLogTabAction(private val context: Context) : () -> View {
    override fun invoke() = CdnLineDebugPanel.buildLogTab(context)
}
