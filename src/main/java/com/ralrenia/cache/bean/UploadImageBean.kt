/*
 * Has an empty body and only the default no-argument constructor.
 */
package com.ralrenia.cache.bean

class UploadImageBean
