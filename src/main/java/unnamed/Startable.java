/*
 * Declares a start and stop pair of operations for implementers.
 */
package unnamed;

public interface Startable {

    void start();

    void stop();
}
