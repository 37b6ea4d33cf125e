/*
 * Builds the same log tab as BuildLogTabAction, from the captured context.
 */
package com.ralrenia.cache.cdnline

import android.content.Context
import android.view.View

internal class BuildLogTabAltAction(private val context: Context) : () -> View {
    override fun invoke() = CdnLineDebugPanel.buildLogTab(context)
}
