/*
 * Converts a JsonInput element into a Number.
 */
package unnamed;

public interface NumberProvider {

  Number convert(JsonInput jsonElement);
}
