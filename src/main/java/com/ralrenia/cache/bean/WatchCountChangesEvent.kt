/*
 * A stateless class without fields, so its instances carry no values to read.
 */
package com.ralrenia.cache.bean

class WatchCountChangesEvent
