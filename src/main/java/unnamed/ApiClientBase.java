/*
 * A concrete subclass of ApiClient that adds no members or behaviour.
 */
package unnamed;

public class ApiClientBase extends ApiClient {
}
