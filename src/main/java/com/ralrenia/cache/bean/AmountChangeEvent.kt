/*
 * A fieldless class whose type alone carries its meaning.
 */
package com.ralrenia.cache.bean

class AmountChangeEvent
