package com.ralrenia.cache.dc

/**
 * The long-video ads, sent as a JSON array.
 */
class LongAdData : ArrayList<LongAdDataItem>()
