/*
 * Start and stop contract; the type parameter S appears in neither method.
 */
package unnamed;

public interface Startable2<S> {

  void start();
  void stop();

}
