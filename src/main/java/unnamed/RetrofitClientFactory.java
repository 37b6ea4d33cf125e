/*
 * Zero-argument lambda used as the initializer of RetrofitProvider.defaultClient; each invoke
 * builds a new OkHttpClient from createClientBuilder, so any sharing comes only from the lazy
 * holder.
 */
package unnamed;

import java.util.LinkedHashMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;

public final class RetrofitClientFactory extends Lambda implements Function0 {
    public static final RetrofitClientFactory INSTANCE = new RetrofitClientFactory();

    public RetrofitClientFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        LinkedHashMap linkedHashMap = RetrofitProvider.retrofits;
        OkHttpClient.Builder builder = RetrofitProvider.createClientBuilder();
        return new OkHttpClient(builder);
    }
}
