/*
 * Holds nullable link and web_site_address strings, both null by default.
 */
package com.ralrenia.cache.bean

data class PromoLink(
    var link: String? = null,
    var web_site_address: String? = null,
)
