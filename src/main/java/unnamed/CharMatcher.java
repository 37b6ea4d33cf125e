/*
 * Character predicates arranged as a small class tree. CharMatcher supplies a forward scan that
 * returns the index of the first matching char, and PredicateCharMatcher bridges the boxed
 * PredicateFn interface to matches(char). The concrete matchers either never match or match one
 * exact character. Before scanning, each indexIn passes the start index to
 * AiSourceConfig.requireValidIndex.
 */
package unnamed;

public abstract class CharMatcher implements PredicateFn<Character> {

    /**
     * Matcher that rejects every char. NONE is its shared instance.
     */
    public static final class NoneCharMatcher extends NamedCharMatcher {
        public static final NoneCharMatcher NONE = new NoneCharMatcher();

        @Override // unnamed.CharMatcher
        public final int indexIn(int i, CharSequence charSequence) {
            // The start index is still checked, as in the general scan, but the result is -1
            // without any char being read.
            AiSourceConfig.requireValidIndex(i, charSequence.length());
            return -1;
        }

        @Override // unnamed.CharMatcher
        public final boolean matches(char c) {
            return false;
        }
    }

    /**
     * Holds the text returned by toString. The constructor sets it to "CharMatcher.none()" for
     * every subclass.
     */
    public static abstract class NamedCharMatcher extends PredicateCharMatcher {
        public final String description;

        public NamedCharMatcher() {
            this.description = "CharMatcher.none()";
        }

        @Override // java.lang.Object
        public final String toString() {
            return this.description;
        }
    }

    public static abstract class PredicateCharMatcher extends CharMatcher {
        @Override // unnamed.PredicateFn
        @Deprecated
        public final boolean apply(Character obj) {
            // Unboxing a null Character here throws NullPointerException.
            return matches(((Character) obj).charValue());
        }
    }

    public static final class SingleCharMatcher extends PredicateCharMatcher {
        public final char character;

        public SingleCharMatcher(char c) {
            this.character = c;
        }

        @Override // java.lang.Object
        public final String toString() {
            StringBuilder sb = new StringBuilder("CharMatcher.is('");
            // Unicode escape form: backslash, 'u', then four hex digits filled from the right
            char[] cArr = {'\\', 'u', 0, 0, 0, 0};
            // Example: for 'A' (0x0041) the loop writes the digits 1, 4, 0, 0 into slots 5 down to
            // 2. The escape then reads backslash-u0041, and toString wraps it in
            // CharMatcher.is('...').
            char c = this.character;
            for (int i = 0; i < 4; i++) {
                cArr[5 - i] = "0123456789ABCDEF".charAt(c & 15);
                c = (char) (c >> 4);
            }
            sb.append(String.copyValueOf(cArr));
            sb.append("')");
            return sb.toString();
        }

        @Override // unnamed.CharMatcher
        public final boolean matches(char c) {
            return c == this.character;
        }
    }

    public int indexIn(int i, CharSequence charSequence) {
        int length = charSequence.length();
        AiSourceConfig.requireValidIndex(i, length);
        // Returns the first index at or after i whose char matches, or -1 when none does or when i
        // already equals the length.
        for (int index = i; index < length; index++) {
            if (matches(charSequence.charAt(index))) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Decides the match for one char. Both indexIn and apply route through it.
     */
    public abstract boolean matches(char c);
}
