package com.ralrenia.cache.cdnline

import unnamed.AppConfig

/**
 * Values every line probe checks against: the product code the probe answer must carry, and the
 * path each candidate is probed on.
 */
object CdnLineProbeContext {

    @Volatile
    private var storedProductCode: String = ""

    /** The code from the stored line config; until one is stored, the app's own product code. */
    val productCode: String
        get() = storedProductCode.ifBlank { AppConfig.productCode() }

    fun setProductCode(code: String) {
        storedProductCode = code.trim()
    }

    /** The candidate's own probe path, trimmed; blank when the config gave none. */
    fun probePathFor(candidate: CdnLineCandidate): String = candidate.probePath.trim()
}
