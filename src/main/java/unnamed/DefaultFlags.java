/*
 * Holds a single final flag that is true for every instance.
 */
package unnamed;

public final class DefaultFlags {
   public final boolean enabled;

   public DefaultFlags() {
      this.enabled = true;
   }
}
