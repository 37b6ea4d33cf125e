/*
 * Immutable event carrying the id string of one movie.
 */
package com.ralrenia.cache.bean

data class MovieBuyEvent(val id: String)
