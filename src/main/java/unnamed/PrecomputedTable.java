/*
 * Builds, at class load, a 2787 by 8 float table from AuthHolder.symbolTable by measuring runs of
 * equal bits in each entry.
 */
package unnamed;

import java.lang.reflect.Array;

public final class PrecomputedTable {
    public static final float[][] bitCountTable;

    static {
        bitCountTable = (float[][]) Array.newInstance(Float.TYPE, 2787, 8);
        // 每个符号按位拆成 8 段连续位，记录每段长度占 17 的比例
        for (int countBits = 0; countBits < 2787; countBits++) {
            int orig = AuthHolder.symbolTable[countBits];
            int curr = orig & 1;
            for (int mask = 0; mask < 8; mask++) {
                float countBitsTx = 0.0f;
                // Counts how many low bits repeat the current bit value, shifting each one out as
                // it goes.
                while ((orig & 1) == curr) {
                    countBitsTx += 1.0f;
                    orig >>= 1;
                }
                // Runs are stored from the last column backwards, so the lowest run lands in
                // column 7. For example, a run of 17 bits stores 1.0.
                PrecomputedTable.bitCountTable[countBits][(8 - mask) - 1] = countBitsTx / 17.0f;
                curr = orig & 1;
            }
        }
    }
}
