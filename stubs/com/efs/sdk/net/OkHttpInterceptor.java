// Stand-in for the Umeng APM SDK's network probe (com.efs.sdk.net), which no registry here serves: only what the app calls.
package com.efs.sdk.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of the APM SDK; the stand-in measures nothing and passes each request on.
 */
public class OkHttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
