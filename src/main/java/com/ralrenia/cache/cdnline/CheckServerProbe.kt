/*
 * Checks one CDN line by fetching its probe path over HTTP, decrypting the body and validating
 * business fields. It returns a ProbeResult with success or a failure code. probe builds the URL
 * and sends the request, and any status outside 400-599 goes on to validateConfigBody, which stops
 * at the first failing field. Each outcome except the blank-path case passes through record.
 * record sends the same kind, line id, success flag, latency and code to CdnLineProbeRegistry,
 * CdnLineStore and CdnLineApmReporter.
 */
package com.ralrenia.cache.cdnline

import unnamed.HttpCalls
import unnamed.Logger2

/**
 * 对单条线路做 HTTP GET → 解密 → 业务字段校验。
 *
 * 1. GET `candidate.baseUrl + probePath`（拼 `auth_key`）
 * 2. 失败原因：timeout / 404 / HTTP 4xx-5xx / decrypt / ok=false / status≠1 / 过期 / 字段不一致
 * 3. 全过 → `success=true`；任意失败 → false，附 `errorCode`
 *
 * 每次结果同时：
 * - 喂 [CdnLineProbeRegistry]
 * - 写 [CdnLineStore.saveProbeSnapshot]
 * - 上报 [CdnLineApmReporter.probe]
 */
object CheckServerProbe {

    private const val TAG = "CdnLineProbe"

    /**
     * configPassed is true only on the success path of validateConfigBody. latencyMs is counted
     * from the start of probe; for validated bodies it stops when the response arrives, before the
     * body is read.
     */
    data class ProbeResult(
        val success: Boolean,
        val errorCode: String = "",
        val latencyMs: Long = 0L,
        val candidate: CdnLineCandidate? = null,
        val configPassed: Boolean = false
    )

    fun probe(
        candidate: CdnLineCandidate,
        kind: CdnLineKind
    ): ProbeResult {
        val start = System.currentTimeMillis()
        /**
         * A blank path fails with no_probe_path and zero latency, and unlike every other failure
         * it is not passed to record, so the registry, store and reporter never see it.
         */
        val path = CdnLineProbeContext.probePathFor(candidate)
        if (path.isBlank()) {
            return ProbeResult(
                false,
                errorCode = "no_probe_path",
                latencyMs = 0,
                candidate = candidate
            )
        }
        /**
         * Exactly one slash joins base and path: a base ending in '/' with path cfg becomes base
         * without the trailing slash plus /cfg.
         */
        val pathPart = if (path.startsWith("/")) path else "/$path"
        val baseForPath = candidate.baseUrl.trimEnd('/') + pathPart
        val url = appendAuthKey(baseForPath, candidate.authKey)

        val requestHeaders = linkedMapOf<String, String>()
        /**
         * A non-blank hostHeader is sent as the host header; a null or blank one adds no headers.
         */
        candidate.hostHeader?.takeIf { it.isNotBlank() }?.let { requestHeaders["host"] = it }

        /**
         * Any exception from creating or executing the call is recorded and returned as timeout,
         * whatever its actual cause.
         */
        val response = try {
            HttpCalls.newCall(url, requestHeaders).execute()
        } catch (e: Exception) {
            Logger2.e("probe fail ${candidate.lineId}: ${e.message}")
            val latencyMs = System.currentTimeMillis() - start
            record(
                kind,
                candidate.lineId,
                success = false,
                latencyMs = latencyMs,
                errorCode = "timeout"
            )
            return ProbeResult(
                false,
                errorCode = "timeout",
                latencyMs = latencyMs,
                candidate = candidate
            )
        }

        /**
         * use closes the response on every branch, including the early return@use after a failed
         * body read.
         */
        return response.use { resp ->
            val latencyMs = System.currentTimeMillis() - start
            val code = resp.code
            when {
                // 404 is tested before the general 4xx-5xx range so that it gets its own
                // config_404 code.
                code == 404 -> {
                    record(kind, candidate.lineId, false, latencyMs, "config_404")
                    ProbeResult(
                        false,
                        errorCode = "config_404",
                        latencyMs = latencyMs,
                        candidate = candidate
                    )
                }

                // The recorded code keeps the exact status, such as http_503, while the returned
                // ProbeResult carries only the generic http_error.
                code in 400..599 -> {
                    record(
                        kind,
                        candidate.lineId,
                        success = false,
                        latencyMs = latencyMs,
                        errorCode = "http_$code"
                    )
                    ProbeResult(
                        false,
                        errorCode = "http_error",
                        latencyMs = latencyMs,
                        candidate = candidate
                    )
                }

                else -> {
                    // A null body becomes an empty string and still goes to decryption. A failure
                    // while reading the body is also classed as timeout, with latency taken after
                    // the failed read.
                    val body = try {
                        resp.body?.string()?.trim().orEmpty()
                    } catch (e: Exception) {
                        Logger2.e("probe fail ${candidate.lineId}: ${e.message}")
                        val failLatencyMs = System.currentTimeMillis() - start
                        record(
                            kind,
                            candidate.lineId,
                            success = false,
                            latencyMs = failLatencyMs,
                            errorCode = "timeout"
                        )
                        return@use ProbeResult(
                            false,
                            errorCode = "timeout",
                            latencyMs = failLatencyMs,
                            candidate = candidate
                        )
                    }
                    validateConfigBody(body, candidate, kind, latencyMs)
                }
            }
        }
    }

    /**
     * Checks run in the order decrypt, ok flag, status, expiry, kind, line id, product, and the
     * first failure is recorded and returned. Only when all of them pass is success recorded with
     * code ok.
     */
    private fun validateConfigBody(
        body: String,
        candidate: CdnLineCandidate,
        kind: CdnLineKind,
        latencyMs: Long
    ): ProbeResult {
        val payload = CheckServerCodec.decrypt(body)
        if (payload == null) {
            record(kind, candidate.lineId, false, latencyMs, "decrypt_fail")
            return ProbeResult(
                false,
                errorCode = "decrypt_fail",
                latencyMs = latencyMs,
                candidate = candidate
            )
        }
        // A missing ok field counts as false.
        if (payload.optBoolean("ok", false) != true) {
            record(kind, candidate.lineId, false, latencyMs, "ok_false")
            return ProbeResult(
                false,
                errorCode = "ok_false",
                latencyMs = latencyMs,
                candidate = candidate
            )
        }
        // A missing status defaults to 0 and fails as line_disabled; only exactly 1 passes.
        val status = payload.optInt("status", 0)
        if (status != 1) {
            record(kind, candidate.lineId, false, latencyMs, "line_disabled")
            return ProbeResult(
                false,
                errorCode = "line_disabled",
                latencyMs = latencyMs,
                candidate = candidate
            )
        }
        val expireAt = payload.optLong("expire_at", 0L)
        // expire_at is compared in seconds against the current time, and 0 or a missing value
        // means no expiry. For example, expire_at 1000 with a current time of 1001 s fails as
        // line_expired.
        if (expireAt > 0L && System.currentTimeMillis() / 1000 > expireAt) {
            record(kind, candidate.lineId, false, latencyMs, "line_expired")
            return ProbeResult(
                false,
                errorCode = "line_expired",
                latencyMs = latencyMs,
                candidate = candidate
            )
        }
        val responseKind = payload.optString("kind")
        // The response kind must equal kind.apiValue exactly.
        if (responseKind != kind.apiValue) {
            record(kind, candidate.lineId, false, latencyMs, "kind_mismatch")
            return ProbeResult(
                false,
                errorCode = "kind_mismatch",
                latencyMs = latencyMs,
                candidate = candidate
            )
        }
        val responseLineId = payload.optString("line_id")
        if (responseLineId != candidate.lineId) {
            record(kind, candidate.lineId, false, latencyMs, "line_id_mismatch")
            return ProbeResult(
                false,
                errorCode = "line_id_mismatch",
                latencyMs = latencyMs,
                candidate = candidate
            )
        }
        val product = payload.optString("product", "")
        // product is checked only when present and non-blank, so a payload without it still
        // passes.
        if (product.isNotBlank() && product != CdnLineProbeContext.productCode) {
            record(kind, candidate.lineId, false, latencyMs, "product_mismatch")
            return ProbeResult(
                false,
                errorCode = "product_mismatch",
                latencyMs = latencyMs,
                candidate = candidate
            )
        }

        record(kind, candidate.lineId, success = true, latencyMs = latencyMs, errorCode = "ok")
        return ProbeResult(
            true,
            errorCode = "ok",
            latencyMs = latencyMs,
            candidate = candidate,
            configPassed = true
        )
    }

    /**
     * Sends one outcome with identical values to the registry, the snapshot store and the APM
     * reporter, in that order. An exception thrown by one call stops the later ones and reaches
     * the caller of probe.
     */
    private fun record(
        kind: CdnLineKind,
        lineId: String,
        success: Boolean,
        latencyMs: Long,
        errorCode: String
    ) {
        CdnLineProbeRegistry.record(
            kind = kind,
            lineId = lineId,
            success = success,
            latencyMs = latencyMs,
            errorCode = errorCode
        )
        CdnLineStore.saveProbeSnapshot(
            kind = kind,
            lineId = lineId,
            success = success,
            latencyMs = latencyMs,
            errorCode = errorCode
        )
        CdnLineApmReporter.probe(
            kind = kind,
            lineId = lineId,
            success = success,
            latencyMs = latencyMs,
            error = errorCode
        )
    }

    /**
     * A null or blank key returns the URL unchanged. A key already written as auth_key=... in any
     * case is used as is; otherwise the prefix is added. The separator is '&' if the URL already
     * contains '?' and '?' otherwise, so key abc on a URL without a query gives url?auth_key=abc.
     */
    internal fun appendAuthKey(url: String, raw: String?): String {
        val key = raw?.trim().orEmpty()
        if (key.isEmpty()) return url
        val queryPart = if (key.startsWith("auth_key=", ignoreCase = true)) key else "auth_key=$key"
        val sep = if (url.contains('?')) '&' else '?'
        return "$url$sep$queryPart"
    }
}
