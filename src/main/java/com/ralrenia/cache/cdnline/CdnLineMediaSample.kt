package com.ralrenia.cache.cdnline

import unnamed.HttpCalls

/**
 * Checks that a line serves the resource that failed: the resource url is moved onto the line and
 * its first byte is requested.
 */
object CdnLineMediaSample {

    fun serves(kind: CdnLineKind, candidate: CdnLineCandidate, rawUrl: String): Boolean {
        val base = candidate.baseUrl.trimEnd('/')
        if (base.isBlank() || rawUrl.isBlank()) return false
        val url = CdnLineSelector.replaceHost(rawUrl, base)
        val headers = linkedMapOf("Range" to "bytes=0-0")
        candidate.hostHeader?.takeIf { it.isNotBlank() }?.let { headers["host"] = it }
        return try {
            HttpCalls.newCall(CheckServerProbe.appendAuthKey(url, candidate.authKey), headers).execute().use { resp ->
                val ok = resp.code in 200..399
                CdnLineDebugLog.append(kind, "media_sample", "${candidate.lineId} ok=$ok", "http_${resp.code}")
                ok
            }
        } catch (e: Exception) {
            CdnLineDebugLog.append(kind, "media_sample", "${candidate.lineId} ok=false", e.message.orEmpty())
            false
        }
    }
}
