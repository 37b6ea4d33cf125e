/*
 * Rebuilds ReportManager's report host list from the domains in InternalServiceDomainStore,
 * normalizing each one through ApmReportProbe. If none survive, it falls back to the configured
 * built-in APM base.
 */
package com.ralrenia.cache.cdnline;

import com.example.reportdemo.utils.ReportManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.ListUtils;
import unnamed.LogConfig;
import unnamed.StringUtils;

/**
 * 内置域名 → 客户端生效（热重置 ReportManager 上报地址）。
 */

public final class InternalServiceDomainFacade {
    private InternalServiceDomainFacade() {}

    public static final InternalServiceDomainFacade INSTANCE = new InternalServiceDomainFacade();

    public static void applyFromStore() {
        ReportManager reportManager = ReportManager.INSTANCE;
        Iterable<String> urls = InternalServiceDomainStore.INSTANCE.apmBaseUrls();
        ArrayList<String> normalized = new ArrayList<>();
        for (String url : urls) {
            String base = ApmReportProbe.INSTANCE.normalizeApmBase(url);
            // Blank normalized results are dropped so they never enter the host list.
            if (StringUtils.isBlank(base)) {
                base = null;
            }
            if (base != null) {
                normalized.add(base);
            }
        }
        List baseUrls = CollectionsKt.toList(normalized);
        String builtin = ApmReportProbe.INSTANCE.normalizeApmBase(LineSelectSettings.get(LineSelectSettings.APM_REPORT_BASE));
        // The built-in base is used only when no stored URL survived; if it is also blank, the
        // list stays empty.
        if (baseUrls.isEmpty() && !StringUtils.isBlank(builtin)) {
            baseUrls = ListUtils.singletonList(builtin);
        }
        // 替换上报地址并从第一个开始
        synchronized (reportManager) {
            ReportManager.reportHosts = baseUrls;
            ReportManager.pendingIndex = 0;
        }
        int i = LogConfig.level;
        baseUrls.toString();
    }
}
