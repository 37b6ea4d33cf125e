/*
 * Immutable event holding one phone string; equality compares that string.
 */
package com.ralrenia.cache.bean

data class BindPhoneEvent(val phone: String)
