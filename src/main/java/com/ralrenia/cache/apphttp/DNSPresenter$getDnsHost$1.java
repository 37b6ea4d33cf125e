/*
 * Callback for one DNS-over-HTTPS lookup. It parses the JSON answer and joins every A-record
 * address with semicolons. It then reports to a three-argument callback whether the lookup failed,
 * the domain queried, and the address list. Request errors report a failure with an empty address
 * string.
 */
package com.ralrenia.cache.apphttp;

import com.ralrenia.cache.bean.DNSAnswer;
import com.ralrenia.cache.bean.DNSBean;
import com.ralrenia.cache.utils.GsonHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.HttpClient;
import unnamed.ListUtils;
import unnamed.StringUtils2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class DNSPresenter$getDnsHost$1 extends StringCallback {
    /**
     * Called as (failed, domain, ips); failed stays true whenever no A record was found, and then
     * ips is empty.
     */
    public final Function3<Boolean, String, String, Unit> $callback;
    public final String $domain;
    public final String $hostName;

    public DNSPresenter$getDnsHost$1(Function3<Boolean, String, String, Unit> callback, String domain, String hostName) {
        this.$callback = callback;
        this.$domain = domain;
        this.$hostName = hostName;
    }

    public final void onResult(HttpClient client, String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        String ip = "";
        Boolean invoke = true; // DNS异常
        DNSBean recordBean = (DNSBean) GsonHolder.getGson().fromJson(data, DNSBean.class);
        // Status 0 means the resolver answered without error. Any other status, or an empty answer
        // list, leaves failed true and the address list empty.
        if (recordBean.getStatus() == 0 && !recordBean.getAnswer().isEmpty()) {
            Iterable aArray = recordBean.getAnswer();
            Collection destination = new ArrayList();
            for (Object element : aArray) {
                // Type 1 is the DNS A record; other record types in the answer are skipped.
                if (((DNSAnswer) element).getType() == 1) {
                    destination.add(element);
                }
            }
            ArrayList aMap = (ArrayList) ListUtils.toArrayList((List) destination);// 获取域名A记录的IP
            if (!aMap.isEmpty()) {
                StringBuffer strBuilder = new StringBuffer();
                Iterator iterator = aMap.iterator();
                while (iterator.hasNext()) {
                    // Example: addresses a and b build "a;b;" before the deletion below.
                    strBuilder.append(((DNSAnswer) iterator.next()).getData()).append(";");
                }
                strBuilder.deleteCharAt(StringUtils2.getLastIndex(strBuilder));
                ip = strBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(ip, "sb.toString()");
                invoke = false; // DNS正常
            }
        }
        this.$callback.invoke(invoke, this.$domain, ip);
    }

    @Override
    public final void onError(int code, String message, HttpClient client) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(client, "client");
        // Any request error is reported as a failure with no addresses.
        this.$callback.invoke(Boolean.valueOf(true), this.$domain, "");
    }

    @Override
    public final void onSucceed(Object data, HttpClient client) {
        // Casts the result to String; any other type throws ClassCastException.
        onResult(client, (String) data);
    }
}
