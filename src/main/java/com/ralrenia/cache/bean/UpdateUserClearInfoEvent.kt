/*
 * Defines no properties, so an instance is created with no arguments at all.
 */
package com.ralrenia.cache.bean

class UpdateUserClearInfoEvent
