/*
 * Holds nothing, so its type alone distinguishes it from other classes.
 */
package com.ralrenia.cache.bean

class UpdateUserLocalDataEvent
