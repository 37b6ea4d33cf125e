/*
 * Holds an f22 target alongside the ca1.a value passed to the gs2 base constructor.
 */
package unnamed;

public final class RequestWrapper extends gs2 {
    public final f22 target;

    public RequestWrapper(f22 target, ca1.a aVar) {
        super(aVar);
        this.target = target;
    }
}
