/*
 * A request type built straight from a response object.
 */
package unnamed;

@Deprecated
public final class LegacyRequest extends BaseRequest {

    public LegacyRequest(Response<?> response) {
        super(response);
    }
}
