package com.ralrenia.cache.bean

/**
 * A star's movie. It is a Movies so the shared movie list adapter can show it.
 */
class ActorMovie : Movies()
