package com.ralrenia.cache.bean.imagine

/**
 * An imagine tag. Type "2" tags are chosen through one of childTags, kept in selectTag. isAIVip is
 * true when the user may pick the tag. pid, itemType (1 for a title header row), selected and
 * selectTag are set by the page.
 */
data class Tags(
    var id: String? = null,
    var name: String? = null,
    var value: String? = null,
    var nevalue: String? = null,
    var sortNum: Int = 0,
    var type: String? = null,
    var isAIVip: Boolean = false,
    var childTags: List<Tags> = emptyList(),
    var pid: String? = null,
    var itemType: Int = 0,
    var selected: Boolean = false,
    var selectTag: Tags? = null,
)
