/*
 * Holds two pending deep-link values in volatile static fields shared by all callers: an AI image
 * order number waiting to be restored and a short video id waiting to play.
 */
package com.ralrenia.cache.cdnline;

import kotlin.jvm.internal.Intrinsics;

/** 缓存待恢复的 AI 图订单号与待播放的短视频 id */

public final class SupportDeepLinkPending {
    private SupportDeepLinkPending() {}

    public static final SupportDeepLinkPending INSTANCE = new SupportDeepLinkPending();

    private static volatile String aiOrderNo;

    private static volatile String shortVideoId;

    public String getAiOrderNo() {
        return aiOrderNo;
    }

    public String getShortVideoId() {
        return shortVideoId;
    }

    /** AI 图：写入待恢复订单号 */
    public void setAiOrderNo(String orderNo) {
        aiOrderNo = orderNo;
    }

    /** 短视频：写入待播放视频 id（原样保留，不做 trim/格式处理） */
    public void setShortVideoId(String id) {
        shortVideoId = id;
    }

    /**
     * Returns the pending order number and clears it, so a second call returns null until a new
     * number is set.
     */
    public String takeAiOrderNo() {
        String n = aiOrderNo;
        aiOrderNo = null;
        return n;
    }

    public String peekAiOrderNo() {
        return aiOrderNo;
    }

    /** 仅当与当前缓存的订单号一致时清空 */
    public void clearAiOrderNoIfMatch(String orderNo) {
        // areEqual treats two nulls as equal, so passing null when nothing is pending changes
        // nothing.
        if (Intrinsics.areEqual(aiOrderNo, orderNo)) {
            aiOrderNo = null;
        }
    }
}
