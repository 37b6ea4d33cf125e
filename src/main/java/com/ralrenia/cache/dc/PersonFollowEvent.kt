package com.ralrenia.cache.dc

/**
 * The follow state of a blogger changed: status 1 when now followed.
 */
class PersonFollowEvent(val userId: String?, val status: Int)
