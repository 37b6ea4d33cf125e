/*
 * A class without members, so its instances carry nothing beyond their type.
 */
package com.ralrenia.cache.bean

class UpdateBuyEvent
