package app.constraint.solver;

import java.util.Arrays;

/**
 * Tracks the rows that reference this variable. The rows array works as a set by identity, starts
 * with room for 16 and doubles when full. Only the first rowCount slots are meaningful.
 */
public final class SolverVariable implements Comparable {
    public boolean isInUse;
    public int priority;
    public SolverRow[] rows;
    public int rowCount;
    public int usageCount;
    public final float[] scratch;
    public float value;
    public int type;
    public int rowIndex = -1;
    public final float[] coefficients = new float[9];
    public boolean hasValue = false;
    public int pendingCount = 0;

    public SolverVariable(int i) {
        float[] fArr = new float[9];
        this.scratch = fArr;
        this.priority = -1;
        this.rows = new SolverRow[16];
        this.rowCount = 0;
        this.type = i;
    }

    /**
     * Adds the row unless that same instance is already listed. The duplicate check is a linear
     * scan, so the cost grows with rowCount. When every slot is used the array doubles in size
     * (16, 32, 64, ...) before the append.
     */
    public final void addRow(SolverRow solverRow) {
        int i = 0;
        while (true) {
            int i2 = this.rowCount;
            if (i >= i2) {
                SolverRow[] solverRowArr = this.rows;
                if (i2 >= solverRowArr.length) {
                    this.rows = (SolverRow[]) Arrays.copyOf(solverRowArr, solverRowArr.length * 2);
                }
                SolverRow[] solverRowArr2 = this.rows;
                int i3 = this.rowCount;
                solverRowArr2[i3] = solverRow;
                this.rowCount = i3 + 1;
                return;
            }
            if (this.rows[i] == solverRow) {
                return;
            } else {
                i++;
            }
        }
    }

    /**
     * Removes the first occurrence and shifts later entries left, so the remaining rows keep their
     * order. The last slot still holds a stale reference after the shift. A row that is not
     * present leaves the list unchanged.
     */
    public final void removeRow(SolverRow solverRow) {
        int i = this.rowCount;
        int i2 = 0;
        while (i2 < i) {
            if (this.rows[i2] == solverRow) {
                while (i2 < i - 1) {
                    SolverRow[] solverRowArr = this.rows;
                    int i3 = i2 + 1;
                    solverRowArr[i2] = solverRowArr[i3];
                    i2 = i3;
                }
                this.rowCount--;
                return;
            }
            i2++;
        }
    }

    /**
     * Returns the variable to an unused state. Only the first rowCount slots are nulled, since
     * later slots were never counted.
     */
    public final void reset() {
        this.type = 5;
        this.usageCount = 0;
        this.priority = -1;
        this.rowIndex = -1;
        this.value = 0.0f;
        this.hasValue = false;
        int i = this.rowCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.rows[i2] = null;
        }
        this.rowCount = 0;
        this.pendingCount = 0;
        this.isInUse = false;
        Arrays.fill(this.scratch, 0.0f);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Sorts by priority in ascending order. A fresh or reset variable has priority -1.
        return this.priority - ((SolverVariable) obj).priority;
    }

    /**
     * rowIndex is cleared before the rows are notified, so each row sees the variable as already
     * fixed to this value. The row list is emptied afterwards, but the array keeps its references.
     */
    public final void setValue(LinearSystem system, float f) {
        this.value = f;
        this.hasValue = true;
        int i = this.rowCount;
        this.rowIndex = -1;
        for (int i2 = 0; i2 < i; i2++) {
            this.rows[i2].applyValue(system, this, false);
        }
        this.rowCount = 0;
    }

    /**
     * Passes the row to every row that references this variable, then forgets them all, as
     * setValue does.
     */
    public final void updateRows(LinearSystem system, SolverRow solverRow) {
        int i = this.rowCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.rows[i2].applyRow(system, solverRow, false);
        }
        this.rowCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.priority;
    }
}
