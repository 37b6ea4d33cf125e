package com.ralrenia.cache.dc

/**
 * An empty class with no fields or methods; its instances carry no data.
 */
class LikeVideo
