package com.ralrenia.cache.cdnline;

import okhttp3.Request;

public final class CdnLineRequestHelper {

    private CdnLineRequestHelper() {
    }

    /** Sends the Host header the active line of the kind names, if it names one. */
    public static void applyHostHeader(CdnLineKind kind, Request.Builder builder) {
        ActiveLine line = CdnLineStore.INSTANCE.getActiveLine(kind);
        String host = line != null ? line.getHostHeader() : null;
        if (host != null && !host.trim().isEmpty()) {
            builder.header("Host", host);
        }
    }
}
