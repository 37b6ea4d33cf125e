/*
 * Wraps a list of SheetFolder that is empty, not null, by default.
 */
package com.ralrenia.cache.bean

data class SheetFolderList(
    var list: List<SheetFolder> = emptyList(),
)
