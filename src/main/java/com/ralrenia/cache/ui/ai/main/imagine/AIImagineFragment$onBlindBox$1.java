/*
 * Callback for the blind-box request. On success it sets the style tag of the template it was
 * built with to "1", then hands that template and the returned list of strings to the fragment's
 * applyBlindBoxTemplate.
 */
package com.ralrenia.cache.ui.ai.main.imagine;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AITemplateBean;

import java.util.List;

import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class AIImagineFragment$onBlindBox$1 extends BeanCallback {
    public final AITemplateBean bean;
    public final AIImagineFragment fragment;

    public AIImagineFragment$onBlindBox$1(AITemplateBean aITemplateBean, AIImagineFragment aIImagineFragment) {
        super(false, 1, null);
        this.bean = aITemplateBean;
        this.fragment = aIImagineFragment;
    }

    @Override
    public final void onSucceed(Object o, HttpClient client) {
        List data = (List) o;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        AITemplateBean template = this.bean;
        // applyBlindBoxTemplate compares this value against the style tag ids, so the style whose
        // id is "1" becomes the selected one.
        template.setStyleTag("1");
        this.fragment.applyBlindBoxTemplate(template, data);
    }
}
