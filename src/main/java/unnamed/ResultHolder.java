/*
 * Holds one shared Router instance as the interface constant SHARED_RESULT.
 */
package unnamed;

public interface ResultHolder {

    Router SHARED_RESULT = new Router();

}
