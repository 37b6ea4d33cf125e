/*
 * Gates navigation for visitors: when the target route's extra is 1, it opens the login screen and
 * interrupts the postcard; otherwise, and for every logged-in user, the postcard continues.
 */
package com.ralrenia.cache.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.ralrenia.cache.PlayerApplication;

import unnamed.Router;

@Interceptor(name = "登录检查拦截器", priority = 1)
public final class LoginInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (!PlayerApplication.appContext.isVisitor()) {
            if (callback != null) {
                callback.onContinue(postcard);
            }
            return;
        }
        // Only an extra of exactly 1 marks a route as needing login; any other value, or a null
        // postcard, lets a visitor continue.
        boolean tmp = postcard != null && postcard.getExtra() == 1;
        if (tmp) {
            Router.navigate("/app/login");
            if (callback != null) {
                callback.onInterrupt(null);
            }
        } else if (callback != null) {
            callback.onContinue(postcard);
        }
    }
}
