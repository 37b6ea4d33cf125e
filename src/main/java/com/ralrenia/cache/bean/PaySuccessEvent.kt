/*
 * Has no fields or methods, so instances differ only by identity.
 */
package com.ralrenia.cache.bean

class PaySuccessEvent
