/*
 * Variable of a linear constraint solver that records which constraint rows reference it, together
 * with its index, computed value and solve state. addRow and removeRow keep rows[0..rowCount) free
 * of duplicates, and reset returns the fields to their defaults. applyValue and removeFromRows
 * pass each recorded row, with the LinearSystem, to that row's own update method and then empty
 * the list.
 */
package unnamed;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public boolean inSystem;
    public float computedValue;
    public int definitionId = -1;
    public int index = -1;
    public int usageCount = 0;
    public boolean updated = false;
    public final float[] strengths = new float[9];
    public final float[] strengthVector = new float[9];
    public ConstraintRow[] rows = new ConstraintRow[16];
    public int rowCount = 0;
    public int totalReferences = 0;
    public int type;

    @Override
    public final int compareTo(Object o) {
        SolverVariable solverVariable = (SolverVariable)o;
        // Orders variables by index, lower index first.
        return this.index - solverVariable.index;
    }

    public final void addRow(ConstraintRow constraintRow) {
        // Rows are compared by identity, so adding the same row twice keeps a single entry.
        for (int i = 0; i < this.rowCount; ++i) {
            if (this.rows[i] != constraintRow) continue;
            return;
        }
        // Capacity doubles when full: the 17th distinct row grows the array from 16 to 32 slots.
        if (this.rowCount >= this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        this.rows[this.rowCount] = constraintRow;
        ++this.rowCount;
    }

    public final void removeRow(ConstraintRow constraintRow) {
        int count = this.rowCount;
        for (int i = 0; i < count; ++i) {
            if (this.rows[i] == constraintRow) {
                // shift the remaining rows down by one
                for (int n = i; n < count - 1; ++n) {
                    this.rows[n] = this.rows[n + 1];
                }
                // Order of the remaining rows is kept: removing B from [A, B, C] leaves [A, C]
                // with rowCount 2.
                --this.rowCount;
                return;
            }
        }
    }

    public final void reset() {
        this.type = 5;
        this.usageCount = 0;
        this.index = -1;
        this.definitionId = -1;
        this.computedValue = 0.0f;
        this.updated = false;
        int count = this.rowCount;
        // Only the used slots are nulled, dropping the references to the rows.
        for (int i = 0; i < count; ++i) {
            this.rows[i] = null;
        }
        this.rowCount = 0;
        this.totalReferences = 0;
        this.inSystem = false;
        Arrays.fill(this.strengthVector, 0.0f);
    }

    public final void applyValue(LinearSystem system, float value) {
        this.computedValue = value;
        this.updated = true;
        int size = this.rowCount;
        this.definitionId = -1;
        // Each recorded row is updated through h with this variable's new fixed value; afterwards
        // the variable tracks no rows.
        for (int i = 0; i < size; ++i) {
            this.rows[i].h(system, this, false);
        }
        this.rowCount = 0;
    }

    public final void removeFromRows(LinearSystem system, ConstraintRow constraintRow) {
        int count = this.rowCount;
        for (int i = 0; i < count; ++i) {
            // Every recorded row is handed the given row through i, and then the list is emptied.
            this.rows[i].i(system, constraintRow, false);
        }
        this.rowCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.index;
    }

    public SolverVariable(int type) {
        this.type = type;
    }
}
