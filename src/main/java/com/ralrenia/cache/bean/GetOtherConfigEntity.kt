/*
 * A fieldless class; only its type is meaningful.
 */
package com.ralrenia.cache.bean

class GetOtherConfigEntity
