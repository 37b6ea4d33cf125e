/*
 * A fieldless class; only its type carries meaning, with no state.
 */
package com.ralrenia.cache.bean

class FinishBoYuLoginPage
