package com.ralrenia.cache.cdnline

import org.json.JSONObject
import unnamed.ResponseDecoder

/**
 * The answer of a line's check-server path: a JSON object encoded the way the API encodes its
 * "newdata" payloads.
 */
object CheckServerCodec {

    /** The decoded object; null when the body does not decode to a JSON object. */
    fun decrypt(body: String): JSONObject? {
        if (body.isBlank()) return null
        return runCatching { JSONObject(ResponseDecoder.decode(body.trim())) }.getOrNull()
    }
}
