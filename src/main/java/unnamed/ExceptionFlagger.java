package unnamed;

import java.io.IOException;

public final class ExceptionFlagger extends LambdaBase implements ErrorHandler {
    public ExceptionFlagger(DiskCache cache) {
        super(1);
        this.target = cache;
    }

    /**
     * Records the failure by setting hadIoError on the cache. The exception is not rethrown.
     */
    @Override
    public final Object invoke(Object invoke) {
        IOException exception = (IOException) invoke;
        Intrinsics.f(exception, "it");
        byte[] bytes = Util2.EMPTY_BYTE_ARRAY;
        this.target.hadIoError = true;
        return Unit.INSTANCE;

    }
    public final DiskCache target;
}
