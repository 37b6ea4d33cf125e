/*
 * Declares nothing, so every instance is interchangeable with any other.
 */
package com.ralrenia.cache.bean

class ViewTimes
