/*
 * Callback interface exposing a Factory context and a resumeWith method that takes its result as a
 * plain Object.
 */
package unnamed;

public interface Continuation<T> {
    Factory getContext();

    void resumeWith(Object result);
}
