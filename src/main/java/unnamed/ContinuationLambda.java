/*
 * Base for suspend lambdas that keeps the lambda's parameter count for FunctionBase and prints as
 * a lambda while it has no completion.
 */
package unnamed;

public abstract class ContinuationLambda extends ContinuationImpl implements FunctionBase<Object> {
    private final int arity;

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String s;
        // An instance made with the one-argument constructor passes a null continuation, so it
        // renders through the lambda formatter instead of the continuation's own text.
        if (getCompletion() == null) {
            s = LambdaStrings.renderLambdaToString(this);
        } else {
            s = super.toString();
        }
        return s;
    }

    public ContinuationLambda(int arity) {
        this(arity, null);
    }

    public ContinuationLambda(int arity, Continuation<Object> continuation) {
        super(continuation);
        this.arity = arity;
    }
}
