/*
 * Declares no members, so every instance carries exactly the same information.
 */
package com.ralrenia.cache.bean

class ProductDetail
