/*
 * Holds one solver variable's state and the rows that reference it. addRow and removeRow keep that
 * list free of duplicates and in insertion order. setValue and updateRows pass the variable's
 * change to each listed row and then empty the list. reset puts the scalar fields, the row list
 * and scratch back to their starting values so the object can be used again.
 */
package app.constraint.solver;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public boolean isInUse;
    public int priority;
    /**
     * Only the first rowCount slots are live; after removeRow, setValue or updateRows, slots past
     * rowCount can still hold old references.
     */
    public SolverRow[] rows;
    public int rowCount;
    public int usageCount;
    public final float[] scratch;
    public float value;
    public int type;
    /**
     * -1 is the unset value, restored by both reset and setValue.
     */
    public int rowIndex = -1;
    public final float[] coefficients = new float[9];
    public boolean hasValue = false;
    public int pendingCount = 0;

    public SolverVariable(int type) {
        float[] scratch = new float[9];
        this.scratch = scratch;
        this.priority = -1;
        this.rows = new SolverRow[16];
        this.rowCount = 0;
        this.type = type;
    }

    /**
     * An identity scan keeps each row in the list at most once. When every slot is filled the
     * array doubles, so adding a 17th row copies the 16-slot array into one of 32.
     */
    public final void addRow(SolverRow row) {
        int index = 0;
        while (true) {
            int count = this.rowCount;
            if (index >= count) {
                SolverRow[] oldRows = this.rows;
                if (count >= oldRows.length) {
                    this.rows = (SolverRow[]) Arrays.copyOf(oldRows, oldRows.length * 2);
                }
                SolverRow[] rows = this.rows;
                int last = this.rowCount;
                rows[last] = row;
                this.rowCount = last + 1;
                return;
            }
            if (this.rows[index] == row) {
                return;
            } else {
                index++;
            }
        }
    }

    /**
     * Removes only the first identical entry, shifting later entries one slot left so their order
     * is kept; a row that is not present leaves the list unchanged.
     */
    public final void removeRow(SolverRow row) {
        int count = this.rowCount;
        int index = 0;
        while (index < count) {
            if (this.rows[index] == row) {
                while (index < count - 1) {
                    SolverRow[] rows = this.rows;
                    int next = index + 1;
                    rows[index] = rows[next];
                    index = next;
                }
                this.rowCount--;
                return;
            }
            index++;
        }
    }

    /**
     * Nulls only the live slots and zeroes scratch; the coefficients array is left as it is.
     */
    public final void reset() {
        this.type = 5;
        this.usageCount = 0;
        this.priority = -1;
        this.rowIndex = -1;
        this.value = 0.0f;
        this.hasValue = false;
        int count = this.rowCount;
        for (int index = 0; index < count; index++) {
            this.rows[index] = null;
        }
        this.rowCount = 0;
        this.pendingCount = 0;
        this.isInUse = false;
        Arrays.fill(this.scratch, 0.0f);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        return this.priority - ((SolverVariable) obj).priority;
    }

    /**
     * Each recorded row is handed the new value, and then the list is emptied by zeroing rowCount.
     */
    public final void setValue(LinearSystem system, float value) {
        this.value = value;
        this.hasValue = true;
        int count = this.rowCount;
        this.rowIndex = -1;
        for (int index = 0; index < count; index++) {
            this.rows[index].applyValue(system, this, false);
        }
        this.rowCount = 0;
    }

    /**
     * Replays definition into each recorded row, then empties the list in the same way as
     * setValue.
     */
    public final void updateRows(LinearSystem system, SolverRow definition) {
        int count = this.rowCount;
        for (int index = 0; index < count; index++) {
            this.rows[index].applyRow(system, definition, false);
        }
        this.rowCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.priority;
    }
}
