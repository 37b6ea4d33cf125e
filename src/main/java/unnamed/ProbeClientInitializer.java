package unnamed;

import java.util.concurrent.TimeUnit;

public final class ProbeClientInitializer extends LambdaBase implements yp0 {
	public static final ProbeClientInitializer INSTANCE = new ProbeClientInitializer();

	public ProbeClientInitializer() {
		super(0);
	}

	// 构建探测用的HTTP客户端
	@Override
	public final Object invoke() {
		// Each invoke builds a new client with two 5-second timeouts.
		lq1.a httpClientBuilder = new lq1.a();
		TimeUnit timeUnit = TimeUnit.SECONDS;
		httpClientBuilder.d(5L, timeUnit);
		httpClientBuilder.f(5L, timeUnit);
		httpClientBuilder.h = true;
		httpClientBuilder.i = true;
		return new lq1(httpClientBuilder);
	}
}
