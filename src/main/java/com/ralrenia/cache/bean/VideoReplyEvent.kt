package com.ralrenia.cache.bean

/**
 * The new reply count of the comment with this id.
 */
class VideoReplyEvent(val id: Int, val replyNum: Int)
