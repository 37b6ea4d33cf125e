/*
 * Deferred builder that makes the CDN tab for the VIDEO kind from the captured context.
 */
package com.ralrenia.cache.cdnline

import android.content.Context
import android.view.View

internal class BuildCdnKindVideoTabAction(private val context: Context) : () -> View {
    override fun invoke() = CdnLineDebugPanel.buildCdnKindTab(context, CdnLineKind.VIDEO)
}
