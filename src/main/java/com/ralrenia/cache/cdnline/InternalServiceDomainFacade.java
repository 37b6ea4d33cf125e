package com.ralrenia.cache.cdnline;

import com.example.reportdemo.utils.ReportManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtilsKt;
import unnamed.ListUtils;
import unnamed.LogConfig;
import unnamed.StringUtils;

/**
 * 内置域名 → 客户端生效（热重置 ReportManager 上报地址）。
 */

public final class InternalServiceDomainFacade {
    private InternalServiceDomainFacade() {}

    public static final InternalServiceDomainFacade INSTANCE = new InternalServiceDomainFacade();

    public void applyFromStore() {
        ReportManager reportManager = ReportManager.INSTANCE;
        Iterable<String> urls = InternalServiceDomainStore.INSTANCE.apmBaseUrls();
        ArrayList<String> normalized = new ArrayList<>();
        for (String url : urls) {
            String base = ApmReportProbe.INSTANCE.normalizeApmBase(url);
            if (StringUtils.isBlank(base)) {
                base = null;
            }
            if (base != null) {
                normalized.add(base);
            }
        }
        List baseUrls = CollectionUtilsKt.toList(normalized);
        if (baseUrls.isEmpty()) {
            baseUrls = ListUtils.singletonList("https://report.example/");
        }
        // 替换上报地址并从第一个开始
        synchronized (reportManager) {
            ReportManager.baseUrls = baseUrls;
            ReportManager.baseUrlIndex = 0;
        }
        int i = LogConfig.level;
        baseUrls.toString();
    }
}
