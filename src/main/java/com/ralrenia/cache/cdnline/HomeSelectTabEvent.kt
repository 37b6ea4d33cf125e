/*
 * Data holder carrying one integer category id, compared by value.
 */
package com.ralrenia.cache.cdnline

data class HomeSelectTabEvent(val categoryId: Int)
