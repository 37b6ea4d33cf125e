/*
 * Subclass of DensityUtil that declares no members of its own.
 */
package unnamed;

public class EmptyBase extends DensityUtil {
}
