/*
 * Plain data holder for one recorded HTTP call: request id, URL, method, status, content type,
 * creation time, a curl string and three single-letter fields. Its toString prints all of these
 * except f, j and g.
 */
package com.efs.sdk.net.a;

import java.io.Serializable;

import unnamed.StringBuilderUtil;

public final class c implements Serializable {

    String requestId;

    public String url;

    public String method;

    public int status;

    public String contentType;

    public long f;

    long createTime;

    public long j;

    public String curl;

    public String g;

    @Override
    public final String toString() {
        return StringBuilderUtil.concat(new StringBuilder("OkHttpInterceptorModle{mRequestId='")
                .append(requestId)
                .append("', mUrl='")
                .append(url)
                .append("', mMethod='")
                .append(method)
                .append("', mStatus=")
                .append(status)
                .append(", mContentType='")
                .append(contentType)
                .append("', mCreateTime=")
                .append(createTime)
                .append(", mCURL='"), curl, "'}");
    }
}
