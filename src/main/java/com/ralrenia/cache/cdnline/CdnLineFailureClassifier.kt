package com.ralrenia.cache.cdnline

/**
 * Decides whether a failed resource load is the line's fault, which makes the selector mark the
 * line bad and look for another one.
 */
object CdnLineFailureClassifier {

    /**
     * No HTTP status (connection, DNS or timeout failure) and any 5xx count. An image 403 counts
     * too, since image lines refuse requests they no longer serve. Other statuses, such as 404,
     * are the resource's own fault.
     */
    fun isLineFault(httpCode: Int, url: String, kind: CdnLineKind): Boolean {
        if (url.isBlank()) return false
        return when {
            httpCode <= 0 -> true
            httpCode in 500..599 -> true
            httpCode == 403 -> kind == CdnLineKind.IMAGE
            else -> false
        }
    }
}
