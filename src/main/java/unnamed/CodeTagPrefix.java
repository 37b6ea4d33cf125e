/*
 * Writes a fixed "(3103)" prefix no matter what value is given, and passes values through e
 * unchanged.
 */
package unnamed;

public final class CodeTagPrefix extends g {
   @Override
   public final void d(StringBuilder builder, int value) {
      builder.append("(3103)");
   }

   @Override
   public final int e(int value) {
      return value;
   }

   public CodeTagPrefix(xj source) {
      super(source);
   }
}
