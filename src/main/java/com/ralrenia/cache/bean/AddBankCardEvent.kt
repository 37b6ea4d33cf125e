/*
 * A fieldless marker class; only its type carries meaning.
 */
package com.ralrenia.cache.bean

class AddBankCardEvent
