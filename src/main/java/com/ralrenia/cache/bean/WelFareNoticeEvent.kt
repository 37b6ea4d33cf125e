/*
 * Has no fields or functions, so only its class identity carries meaning.
 */
package com.ralrenia.cache.bean

class WelFareNoticeEvent
