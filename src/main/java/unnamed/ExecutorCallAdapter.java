/*
 * Adapts a Call so its callbacks go through a given Executor. adapt wraps the call in ExecutorCall
 * when an executor is set and returns the call unwrapped when it is null. getResponseType reports
 * the type given to the constructor.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class ExecutorCallAdapter implements CallAdapter<Object, AdaptedCall<?>> {

    public final Type responseType;
    public final Executor callbackExecutor;

    public ExecutorCallAdapter(Type responseType, Executor callbackExecutor) {
        this.responseType = responseType;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final Type getResponseType() {
        return responseType;
    }

    @Override
    public final Object adapt(Call call) {
        Executor executor = this.callbackExecutor;
        return executor != null ? new ExecutorCallAdapterFactory.ExecutorCall<>(executor, call) : call;
    }
}
