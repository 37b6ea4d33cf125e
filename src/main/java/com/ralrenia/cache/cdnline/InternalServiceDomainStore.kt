/*
 * Keeps the customer-service and APM report base URLs that passed a reachability probe, in memory
 * and as JSON under one local-store key. mergeRemoteAfterProbe takes a remote response, probes
 * each candidate of both types plus a built-in fallback, keeps only the successes, and persists
 * the sorted result when it differs from what is stored. Readers go through load via
 * customerServiceUrls, apmBaseUrls or resolveCustomerServiceUrl, which fall back to configured or
 * built-in values when no probed URL is stored. The volatile cache is shared by load, persist and
 * clear; only the writers are synchronized.
 */
package com.ralrenia.cache.cdnline

import com.google.gson.Gson
import unnamed.AppCache

/**
 * 客服 / APM 内部域名：本地缓存 + 探测后入库。
 */
object InternalServiceDomainStore {

    const val TYPE_CUSTOMER_SERVICE = "customer_service"
    const val TYPE_APM_REPORT = "apm_report"
    /** From the manifest setting apm_report_base; blank when none is configured. */
    val BUILTIN_APM: String get() = LineSelectSettings.get(LineSelectSettings.APM_REPORT_BASE)

    /**
     * Lower priority values sort first everywhere; probeItems only builds items whose probe
     * succeeded, so every item this object writes has probeOk true.
     */
    data class ServiceItem(
        val serviceType: String = "",
        val url: String = "",
        val name: String = "",
        val priority: Int = 100,
        val probeOk: Boolean = false,
        val probeAt: Long = 0L,
        val probeLatencyMs: Long = 0L,
        val probeError: String? = null,
    )

    /**
     * The default instance stands for "nothing stored" and is also what a failed read produces.
     */
    data class Stored(
        val enabled: Boolean = true,
        val configVersion: String = "",
        val items: List<ServiceItem> = emptyList(),
        val lastSyncAt: Long = 0L,
    )

    /**
     * changed tells whether anything was persisted; the probed lists hold each type's successes
     * even when nothing changed.
     */
    data class MergeResult(
        val changed: Boolean,
        val probedCustomer: List<ServiceItem> = emptyList(),
        val probedApm: List<ServiceItem> = emptyList(),
    )

    private val gson = Gson()

    @Volatile
    private var cache: Stored? = null

    /**
     * Any read or parse failure yields an empty Stored, which is cached too, so the store is not
     * re-read until persist or clear replaces the cache.
     */
    fun load(): Stored {
        cache?.let { return it }
        return try {
            val raw = LineSelectLocalStore.readText("internal_service_domain_v1").orEmpty()
            if (raw.isBlank()) Stored().also { cache = it }
            else gson.fromJson(raw, Stored::class.java).also { cache = it }
        } catch (_: Exception) {
            Stored().also { cache = it }
        }
    }

    @Synchronized
    private fun persist(stored: Stored) {
        // The cache is updated before the write, so readers see the new state even if the write
        // throws and the error is swallowed.
        cache = stored
        try {
            LineSelectLocalStore.writeText("internal_service_domain_v1", gson.toJson(stored))
        } catch (_: Exception) {
        }
    }

    @Synchronized
    fun clear() {
        // An empty Stored rather than null keeps the next load from reading the store again.
        cache = Stored()
        LineSelectLocalStore.delete("internal_service_domain_v1")
    }

    fun customerServiceUrls(): List<String> =
        load().items
            .filter { it.serviceType == TYPE_CUSTOMER_SERVICE && it.url.isNotBlank() && it.probeOk }
            .sortedBy { it.priority }
            .map { it.url }
            .distinct()

    fun apmBaseUrls(): List<String> {
        val list = load().items
            .filter { it.serviceType == TYPE_APM_REPORT && it.url.isNotBlank() && it.probeOk }
            .sortedBy { it.priority }
            .map { it.url }
            .distinct()
        // The built-in base is used only when no probed URL is stored; a blank setting gives an
        // empty list.
        return if (list.isEmpty()) listOf(BUILTIN_APM).filter { it.isNotBlank() } else list
    }

    fun builtinCustomerServiceUrl(): String? =
        AppCache.config?.payqq?.trim()?.ifBlank { null }

    /**
     * Resolution order is the first probed URL, then the trimmed configured value, then the
     * built-in one; a blank value counts as absent. For example, no probed items and configured "
     * " fall through to the built-in URL.
     */
    fun resolveCustomerServiceUrl(configured: String?): String? =
        customerServiceUrls().firstOrNull()
            ?: configured?.trim()?.ifBlank { null }
            ?: builtinCustomerServiceUrl()

    @Synchronized
    fun mergeRemoteAfterProbe(response: InternalServiceDomainResponse): MergeResult {
        // A disabled response skips probing and leaves the stored data as it is.
        if (!response.enabled) return MergeResult(false)
        val probeAt = System.currentTimeMillis()
        val probedCustomer = probeCustomerServiceItems(response, probeAt)
        val probedApm = probeApmItems(response, probeAt)
        // Sorting by type, priority and URL makes the comparison with the stored list independent
        // of probe order, and apm_report items come before customer_service ones.
        val merged = (probedApm + probedCustomer)
            .sortedWith(compareBy<ServiceItem>(ServiceItem::serviceType, ServiceItem::priority, ServiceItem::url))
        val old = load()
        // Items carry probeAt and latency, so a non-empty probe result almost always differs from
        // the stored one and gets persisted.
        val changed = old.configVersion != response.configVersion || old.items != merged
        if (changed) {
            persist(
                old.copy(
                    enabled = true,
                    configVersion = response.configVersion,
                    items = merged,
                    lastSyncAt = probeAt,
                ),
            )
        }
        return MergeResult(changed, probedCustomer, probedApm)
    }

    private fun probeCustomerServiceItems(
        resp: InternalServiceDomainResponse,
        probeAt: Long,
    ): List<ServiceItem> {
        // URLs are trimmed, and entries that are blank after trimming are dropped; distinctBy
        // keeps the first entry after the sort, which is the one with the smallest priority.
        val candidates = resp.items
            .filter { it.serviceType == TYPE_CUSTOMER_SERVICE && it.url.isNotBlank() }
            .sortedBy { it.priority }
            .mapNotNull { it.copy(url = it.url.trim()).takeIf { c -> c.url.isNotBlank() } }
            .distinctBy { it.url }
            .toMutableList()
        // The built-in URL is added at priority 999999 only when it is not already a candidate, so
        // it is probed after any entry with a smaller priority.
        builtinCustomerServiceUrl()?.let { u ->
            if (candidates.none { it.url == u }) {
                candidates.add(InternalServiceDomainItem(TYPE_CUSTOMER_SERVICE, u, "builtin_payqq", 999999))
            }
        }
        return probeItems(candidates, TYPE_CUSTOMER_SERVICE, probeAt) { url ->
            CustomerServiceProbe.probe(url)
        }
    }

    private fun probeApmItems(
        resp: InternalServiceDomainResponse,
        probeAt: Long,
    ): List<ServiceItem> {
        val candidates = resp.items
            .filter { it.serviceType == TYPE_APM_REPORT && it.url.isNotBlank() }
            .sortedBy { it.priority }
            .mapNotNull {
                val base = ApmReportProbe.normalizeApmBase(it.url)
                if (base.isBlank()) null else it.copy(url = base)
            }
            .distinctBy { it.url }
            .toMutableList()
        // The built-in base is normalized the same way as remote entries so that the duplicate
        // check compares like with like.
        val builtin = ApmReportProbe.normalizeApmBase(BUILTIN_APM)
        if (builtin.isNotBlank() && candidates.none { it.url == builtin }) {
            candidates.add(InternalServiceDomainItem(TYPE_APM_REPORT, builtin, "builtin", 999999))
        }
        return probeItems(candidates, TYPE_APM_REPORT, probeAt) { url ->
            val r = ApmReportProbe.probe(url)
            // APM probe result mapped onto the shared result type
            CustomerServiceProbe.Result(
                r.url,
                r.success,
                r.latencyMs,
                r.httpCode,
                r.error,
            )
        }
    }

    private fun probeItems(
        candidates: List<InternalServiceDomainItem>,
        serviceType: String,
        probeAt: Long,
        probe: (String) -> CustomerServiceProbe.Result,
    ): List<ServiceItem> {
        val out = mutableListOf<ServiceItem>()
        val stage = if (serviceType == TYPE_APM_REPORT) "apm_probe" else "cs_probe"
        // Probes run one after another inside the synchronized merge, so persist and clear wait
        // until every probe has finished.
        for (c in candidates.sortedBy { it.priority }) {
            val r = probe(c.url)
            CdnLineDebugLog.appendStage(
                "internal",
                stage,
                "${c.url} ok=${r.success} ${r.latencyMs}ms",
                r.error.orEmpty(),
            )
            // Failed candidates are only logged; the stored URL is the one the probe returns,
            // which may differ from the candidate's URL.
            if (r.success) {
                out.add(
                    ServiceItem(
                        serviceType = serviceType,
                        url = r.url,
                        name = c.name,
                        priority = c.priority,
                        probeOk = true,
                        probeAt = probeAt,
                        probeLatencyMs = r.latencyMs,
                    ),
                )
            }
        }
        return out.sortedBy { it.priority }
    }
}
