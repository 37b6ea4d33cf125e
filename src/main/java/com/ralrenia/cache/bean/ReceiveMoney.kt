/*
 * An empty class: it holds no state and defines no behaviour.
 */
package com.ralrenia.cache.bean

class ReceiveMoney
