/*
 * Stores fields as parallel tag and value arrays with a mutable flag. The shared DEFAULT_INSTANCE
 * is empty and not mutable, while the no-argument constructor starts with eight slots in each
 * array and mutable set.
 */
package unnamed;

public final class UnknownFieldSet
  {
      public static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(new int[0], new Object[0], false);

        public int memoizedSerializedSize = -1;

        public final int[] tags;

        public final Object[] values;

        public boolean mutable;

        public UnknownFieldSet()
        {
            this(new int[8], new Object[8], true);
        }

        public UnknownFieldSet(int[] tags, Object[] values, boolean mutable) {
            this.tags = tags;
            this.values = values;
            this.mutable = mutable;
        }

        @Override
        public final boolean equals(Object o)
        {
            if (this == o)
                return true;
            if (o == null)
                return false;
            if (!(o instanceof UnknownFieldSet))
                return false;
            UnknownFieldSet other = (UnknownFieldSet) o;

            // Equality compares the whole arrays, length included, and deepEquals compares nested
            // arrays among the values by content, so the memoized size and the mutable flag play
            // no part.
            return java.util.Arrays.equals(tags, other.tags) && java.util.Arrays.deepEquals(values, other.values);
        }
        @Override
        public final int hashCode()
        {
            // The hash is constant, which stays consistent with equals.
            int hash = 506991;

            return hash;
        }
  }
