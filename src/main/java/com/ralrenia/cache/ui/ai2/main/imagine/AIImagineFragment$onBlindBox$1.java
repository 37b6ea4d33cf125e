/*
 * Handles the blind-box response that requestBlindBox asks for. It keeps the template and fragment
 * it was built with, and on success passes the returned string list to the fragment's
 * applyBlindBoxTemplate.
 */
package com.ralrenia.cache.ui.ai2.main.imagine;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AITemplateBean;

import java.util.List;

import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class AIImagineFragment$onBlindBox$1 extends BeanCallback {
    public final AITemplateBean template;
    public final AIImagineFragment fragment;

    public AIImagineFragment$onBlindBox$1(AITemplateBean template, AIImagineFragment fragment) {
        super(false, 1, null);
        this.template = template;
        this.fragment = fragment;
    }

    @Override
    public final void onSucceed(Object data, HttpClient client) {
        List list = (List) data;
        Intrinsics.checkNotNullParameter(list, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        AITemplateBean aITemplateBean = this.template;
        // The style tag is set before forwarding, so applyBlindBoxTemplate selects the style tag
        // whose id equals "1".
        aITemplateBean.setStyleTag("1");
        this.fragment.applyBlindBoxTemplate(aITemplateBean, list);
    }
}
