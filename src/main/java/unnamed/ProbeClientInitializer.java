/*
 * Supplies the OkHttpClient for the lazy value in SignInProbe. It sets five-second connect and
 * read timeouts and follows redirects, including redirects between HTTP and HTTPS.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;

public final class ProbeClientInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
	public static final ProbeClientInitializer INSTANCE = new ProbeClientInitializer();

	public ProbeClientInitializer() {
		super(0);
	}

	// 构建探测用的HTTP客户端
	@Override
	public final Object invoke() {
		OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
		TimeUnit timeUnit = TimeUnit.SECONDS;
		httpClientBuilder.connectTimeout(5L, timeUnit);
		httpClientBuilder.readTimeout(5L, timeUnit);
		// Because redirects are followed, a probe is judged by the status of the final response
		// after any redirects.
		httpClientBuilder.followRedirects(true);
		httpClientBuilder.followSslRedirects(true);
		return new OkHttpClient(httpClientBuilder);
	}
}
