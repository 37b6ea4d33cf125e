package com.ralrenia.cache.cdnline

/**
 * What the rest of the app uses of CDN line selection: start it once the API line is ready, and
 * rewrite a resource url onto the active line of its kind.
 */
object CdnLineFacade {

    fun bootstrapAfterApiReady() = CdnLineLauncher.bootstrapAfterApiReady()

    /** The url on the active line; a blank url, or no active line, gives the url back unchanged. */
    fun resolve(kind: CdnLineKind, url: String?): String? = CdnLineSelector.resolveUrl(kind, url)

    /** True when the failure moved the kind onto another line, so the load may be tried there. */
    fun onLoadFailed(kind: CdnLineKind, url: String, error: CdnLineLoadError): Boolean =
        CdnLineSelector.onResourceFailed(kind, url, error)
}
