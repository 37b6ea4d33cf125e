package com.ralrenia.cache.arouter;

import android.content.Context;
import android.os.BaseBundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.cdnline.SupportDeepLink;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AdNavigator;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogConfig;
import unnamed.Router;
import unnamed.StringUtils;
import unnamed.StringUtils2;

@Interceptor(name = "内跳拦截器", priority = 2)
public final class KumimiInterceptor implements IInterceptor {
    @Override
    public void init(
            Context context) {
    }

    @Override
    public void process(
            Postcard postcard,
            InterceptorCallback callback) {
        BaseBundle extras = postcard == null ? null : postcard.getExtras();
        final String url = extras == null ? null : extras.getString("url");
        // A null postcard, a missing bundle or a missing url all skip this branch and reach the
        // continue call at the end.
        if (url != null && StringUtils.startsWith(url, "kumimi://", false)) {
            if (StringUtils.isEqual("kumimi://mine/packetkumi/recharge", StringUtils2.trim(url).toString())) {
                Router.navigate("/pay/rechargeGold");
            } else if (StringUtils.isEqual("kumimi://mine/invite", StringUtils2.trim(url).toString())) {
                Router.navigate("/app/share");
            } else if (StringUtils.isEqual("kumimi://mine/history", StringUtils2.trim(url).toString())) {
                Router.navigate("/my/myWatchMovieHistory");
            } else if (StringUtils.isEqual("kumimi://mine/download", StringUtils2.trim(url).toString())) {
                Router.navigate("/my/myMovieCache");
            } else if (StringUtils.isEqual("kumimi://mine/follow", StringUtils2.trim(url).toString())) {
                Router.navigate("/my/myFollow");
            } else if (StringUtils.isEqual("kumimi://mine/like", StringUtils2.trim(url).toString())) {
                Router.navigate("/my/myMovieLike");
            } else if (StringUtils.isEqual("kumimi://mine/like/short", StringUtils2.trim(url).toString())) {
                // The short and long variants open the same screen as plain "like", adding "index"
                // set to "0" or "1"; plain "like" passes no index.
                Router.navigate("/my/myMovieLike", "index", "0");
            } else if (StringUtils.isEqual("kumimi://mine/like/long", StringUtils2.trim(url).toString())) {
                Router.navigate("/my/myMovieLike", "index", "1");
            } else if (StringUtils.isEqual("kumimi://mine/buy", StringUtils2.trim(url).toString())) {
                Router.navigate("/activity/buyRecord");
            } else if (StringUtils.isEqual("kumimi://mine/collect", StringUtils2.trim(url).toString()) || StringUtils.isEqual("kumimi://mine/sheet", StringUtils2.trim(url).toString())) {
                AdNavigator.openCollectSheet(PlayerApplication.appContext);
            } else if (StringUtils.isEqual("kumimi://mine/footprint", StringUtils2.trim(url).toString())) {
                AdNavigator.openFootprint(PlayerApplication.appContext);
            } else if (StringUtils.isEqual("kumimi://mine/vip", StringUtils2.trim(url).toString())) {
                Router.navigate("/pay/buyVip");
            } else if (StringUtils.isEqual("kumimi://mine/watchVideoActivity", StringUtils2.trim(url).toString())) {
                Router.navigate("/app/watchActivity");
            } else if (StringUtils.isEqual("kumimi://activity/receiveGift", StringUtils2.trim(url).toString())) {
                Router.navigate("/activity/RechargeGift");
            } else if (StringUtils.isEqual("kumimi://ai/creation", StringUtils2.trim(url).toString())) {
                Router.navigate("/ai/creation");
            } else if (StringUtils.isEqual("kumimi://ai2/creation", StringUtils2.trim(url).toString())) {
                Router.navigate("/ai2/creation");
            } else if (!SupportDeepLink.handleKumimi(PlayerApplication.appContext, StringUtils2.trim(url).toString())) {
                String path = StringUtils.replace(url, "kumimi:/", "");
                // parts.get(0) is the route path and parts.get(1), when present, is the query; any
                // further "?" segments are ignored.
                List<String> parts = StringUtils2.split(path, new String[]{"?"});
                String link = parts.get(0);
                // "/me" and "/mine" are aliases for the user info screen.
                if (StringUtils.isEqual(link, "/me") || StringUtils.isEqual(link, "/mine")) {
                    link = "/user/userinfo";
                }
                // An empty path starts no navigation, but the postcard is still interrupted below.
                boolean isValidRouter = link.length() > 0;
                if (isValidRouter) {
                    final List<String> paramsList = new ArrayList<>();
                    if (parts.size() > 1) {
                        // Each "&" segment is split on "=" and its pieces are appended in order,
                        // giving a flat key, value list. For example, "id=5&type=2" yields
                        // ["id","5","type","2"], and empty segments such as those from "&&" are
                        // skipped.
                        Iterator paramIterator = StringUtils2.split(parts.get(1), new String[]{"&"}).iterator();
                        while (paramIterator.hasNext()) {
                            String param = (String) paramIterator.next();
                            if (param.length() > 0) {
                                for (String pair : (List<String>) StringUtils2.split(param, new String[]{"="})) {
                                    paramsList.add(pair);
                                }
                            }
                        }
                    }
                    // For the classify screen, "type" = "0" is appended unless some element
                    // already equals "type". The search compares every element, keys and values
                    // alike.
                    if (Intrinsics.areEqual(link, "/movie/classify")) {
                        boolean contains = false;
                        for (String param : paramsList) {
                            if (StringUtils.isEqual(param, "type")) {
                                contains = true;
                                break;
                            }
                        }
                        if (!contains) {
                            paramsList.add("type");
                            paramsList.add("0");
                        }
                    }
                    // The flat list is passed as arguments in the same key, value order used by
                    // the fixed links above.
                    Router.navigate(link, (String[]) paramsList.toArray(new String[0]));
                } else {
                    int level = LogConfig.level;
                }
            }
            // The original postcard is interrupted so that only the navigation started here takes
            // effect.
            if (callback != null) {
                callback.onInterrupt(null);
            }
        } else if (callback != null) {
            // Postcards that are not kumimi links continue down the interceptor chain untouched.
            callback.onContinue(postcard);
        }
    }
}
