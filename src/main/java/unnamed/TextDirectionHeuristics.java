/*
 * Decides whether text reads right to left. Four shared heuristics are built once at class load.
 * LTR and RTL have no algorithm and always answer their fixed flag. The FIRST_STRONG variants scan
 * for the first strongly directional character and fall back to their flag only when none decides.
 * isRtlText checks its arguments, gets a code from the algorithm (0 for right to left, 1 for left
 * to right, 2 for undecided) and maps that code to a boolean.
 */
package unnamed;

public final class TextDirectionHeuristics {
    public static final ConstantHeuristic FIRST_STRONG_LTR;
    public static final ConstantHeuristic FIRST_STRONG_RTL;
    public static final ConstantHeuristic LTR;
    public static final ConstantHeuristic RTL;

    public static final class ConstantHeuristic extends HeuristicBase {
        /**
         * This is the answer used when no algorithm is set or when the scan stays undecided.
         */
        public final boolean alwaysReturn;

        public ConstantHeuristic(FirstStrongAlgorithm firstStrongAlgorithm, boolean z) {
            super(firstStrongAlgorithm);
            this.alwaysReturn = z;
        }

        @Override
        public final boolean isRtl() {
            return this.alwaysReturn;
        }
    }

    public static final class FirstStrongAlgorithm implements DirectionalityAlgorithm {
        public static final FirstStrongAlgorithm INSTANCE = new FirstStrongAlgorithm();

        @Override
        public final int directionalityOf(CharSequence charSequence, int length) {
            // 2 means undecided, and the loop stops as soon as a character sets the result to 0 or
            // 1.
            int result = 2;
            int end = length + 0;
            for (int index = 0; index < end && result == 2; index++) {
                byte directionality = Character.getDirectionality(charSequence.charAt(index));
                // Directionality 0 (left to right) skips this block and reaches result = 1 below,
                // as do 14 and 15, the left-to-right embedding and override marks.
                if (directionality != 0) {
                    // 1 and 2 are the right-to-left and Arabic right-to-left classes; 16 and 17
                    // below are the right-to-left embedding and override marks.
                    if (directionality == 1 || directionality == 2) {
                        result = 0;
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            break;
                        case 16:
                        case 17:
                            result = 0;
                            continue;
                        // Weak and neutral classes such as digits or spaces leave the scan
                        // undecided, so "123" ends with 2.
                        default:
                            result = 2;
                            continue;
                    }
                }
                result = 1;
            }
            return result;
        }
    }

    public interface DirectionalityAlgorithm {
        int directionalityOf(CharSequence charSequence, int length);
    }

    public static abstract class HeuristicBase implements TextDirectionAlgorithm {
        public final DirectionalityAlgorithm algorithm;

        public final boolean isRtlText(CharSequence charSequence, int length) {
            // Null text, a negative length, or a length past the text's end all throw
            // IllegalArgumentException.
            if (charSequence != null && length >= 0 && charSequence.length() - length >= 0) {
                DirectionalityAlgorithm directionalityAlgorithm = this.algorithm;
                if (directionalityAlgorithm == null) {
                    return isRtl();
                }
                int directionalityOf = directionalityAlgorithm.directionalityOf(charSequence, length);
                // For example, "abc" gives 1 and false, text starting with a Hebrew letter gives 0
                // and true, and "123" gives 2 and falls back to the constant.
                if (directionalityOf != 0) {
                    return directionalityOf != 1 ? isRtl() : false;
                }
                return true;
            }
            throw new IllegalArgumentException();
        }

        public abstract boolean isRtl();

        public HeuristicBase(FirstStrongAlgorithm firstStrongAlgorithm) {
            this.algorithm = firstStrongAlgorithm;
        }
    }

    static {
        ConstantHeuristic constantHeuristic = new ConstantHeuristic(null, false);
        LTR = constantHeuristic;
        ConstantHeuristic constantHeuristic2 = new ConstantHeuristic(null, true);
        RTL = constantHeuristic2;
        FirstStrongAlgorithm firstStrongAlgorithm = FirstStrongAlgorithm.INSTANCE;
        FIRST_STRONG_LTR = new ConstantHeuristic(firstStrongAlgorithm, false);
        FIRST_STRONG_RTL = new ConstantHeuristic(firstStrongAlgorithm, true);
    }
}
