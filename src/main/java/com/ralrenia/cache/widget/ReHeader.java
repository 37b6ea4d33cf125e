package com.ralrenia.cache.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/** The pull-to-refresh header every refresh layout of the app shows. */
public final class ReHeader extends ClassicsHeader {
    public ReHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
