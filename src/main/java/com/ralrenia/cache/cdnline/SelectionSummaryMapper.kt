/*
 * Formats an API line as a tick, its host and its probed latency: 120 gives "120ms", while a
 * missing, zero or negative value gives "-".
 */
package com.ralrenia.cache.cdnline

internal class SelectionSummaryMapper(private val cache: LineSelectCache.Stored) :
    (LineSelectCache.ApiLineRecord) -> CharSequence {
    override fun invoke(alt: LineSelectCache.ApiLineRecord) =
        "✓ ${alt.host} ${cache.apiProbes[alt.host]?.latencyMs?.takeIf { it > 0 }?.let { "${it}ms" } ?: "-"}"
}
