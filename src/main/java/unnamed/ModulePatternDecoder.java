/*
 * Derives four parameters from the candidate Module array and then removes the candidates that
 * disagree with them. decode gives each non-null module a rank from its index and offset, and
 * writes that rank into the module. Using the rank mod 3, shifted by 2 when isLeft is false, it
 * files a value from the index mod 30 into one of the lists. If any list is empty or a range check
 * fails, decode returns null and leaves the array unchanged. Otherwise filterCandidates nulls the
 * modules that do not fit and reads the rank fields decode wrote, so it must run after decode.
 */
package unnamed;

public final class ModulePatternDecoder extends DecoderBase {

    public final boolean isLeft;

    public ModulePatternDecoder(MatrixSource source, boolean isLeft) {
        super(source);
        this.isLeft = isLeft;
    }

    public final ModuleParams decode() {
        Module[] modules = (Module[]) this.candidates;
        IntList intList1 = new IntList();
        IntList intList2 = new IntList();
        IntList intList3 = new IntList();
        IntList intList4 = new IntList();
        for (Module module : modules) {
            if (module != null) {
                // Example: index 65 and offset 7 give group 2 and rank 8, and the row value is 65
                // mod 30 = 5 on either side.
                int group = module.index / 30;
                int rank = (group * 3) + (module.offset / 3);
                module.rank = rank;
                int reset_row = isLeft ? (module.index % 30) : (module.index % 30);
                // Continuing: with isLeft, 8 mod 3 = 2 puts 6 into intList1; without it, (8 + 2)
                // mod 3 = 1 puts 1 into intList4 and 2 into intList3.
                switch ((rank + (isLeft ? 0 : 2)) % 3) {
                    case 0:
                        // Kind 0 example: row value 5 adds 16 to intList2.
                        int col = reset_row * 3 + 1;
                        intList2.add(col);
                        break;
                    case 1:
                        int first_row = reset_row / 3;
                        intList4.add(first_row);
                        int first_col = reset_row % 3;
                        intList3.add(first_col);
                        break;
                    case 2:
                        reset_row += 1;
                        intList1.add(reset_row);
                        break;
                }
            }
        }
        // All three kinds must appear at least once, filling all four lists; otherwise no
        // parameters can be formed.
        if (intList1.toArray().length == 0 || intList2.toArray().length == 0 ||
                intList3.toArray().length == 0 || intList4.toArray().length == 0) {
            return null;
        }
        // Only the first value recorded in each list is checked and used, so later modules of the
        // same kind do not vote. intList1's first value must be positive, and the first values of
        // intList2 and intList3 must sum to between 3 and 90 inclusive; e.g. 16 + 2 = 18 passes.
        if (intList1.toArray()[0] <= 0 || intList2.toArray()[0] + intList3.toArray()[0] < 3 || intList2.toArray()[0] + intList3
                .toArray()[0] > 90) {
            return null;
        }
        ModuleParams moduleParams = new ModuleParams(
                intList1.toArray()[0],
                intList2.toArray()[0],
                intList3.toArray()[0],
                intList4.toArray()[0]);
        filterCandidates(modules, moduleParams);
        return moduleParams;
    }

    /**
     * Nulls entries in place, so the caller's candidate array changes; slots that are already null
     * are skipped.
     */
    public final void filterCandidates(Module[] modules, ModuleParams moduleParams) {
        int i;
        for (i = 0; i < modules.length; i++) {
            Module module = modules[i];
            if (module != null) {
                int index = module.index % 30;
                // Any module ranked above maxGroup is removed before its kind is checked.
                if (module.rank > moduleParams.maxGroup) {
                    modules[i] = null;
                } else {
                    // The same kind selection as decode: kind 2 is compared with first, kind 1
                    // with second and fourth, and kind 0 with third.
                    int i2 = (module.rank + (isLeft ? 0 : 2)) % 3;
                    if (i2 != 0) {
                        if (i2 != 1) {
                            // A kind-2 module survives only if its index mod 30 plus 1 equals
                            // first; e.g. index 65 needs first equal to 6.
                            if (i2 == 2 && (index + 1) != moduleParams.first) {
                                modules[i] = null;
                            }
                        } else if (index / 3 != moduleParams.second || index % 3 != moduleParams.fourth) {
                            modules[i] = null;
                        }
                    } else if ((index * 3) + 1 != moduleParams.third) {
                        modules[i] = null;
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return "IsLeft: " + isLeft + "\n" + super.toString();
    }
}
