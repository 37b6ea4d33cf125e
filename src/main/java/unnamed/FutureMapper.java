/*
 * Adapts a synchronous ValueFunction to AsyncTransform by wrapping each result in an
 * already-completed future.
 */
package unnamed;

public final class FutureMapper implements AsyncTransform<Object, Object> {
    public final ValueFunction mapper;

    public FutureMapper(ValueFunction function) {
        this.mapper = function;
    }

    @Override
    public final FutureResult<Object> apply(Object obj) {
        return FutureUtils.immediateFuture(this.mapper.transform(obj));
    }
}
