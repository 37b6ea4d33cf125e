/*
 * Immutable holder for one non-null comment text, checked for null when constructed and read back
 * through getContent.
 */
package com.ralrenia.cache.dc;

import kotlin.jvm.internal.Intrinsics;

public final class SendCommentEvent {

    private final String content;

    public SendCommentEvent(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
    }

    public final String getContent() {
        return content;
    }

}
