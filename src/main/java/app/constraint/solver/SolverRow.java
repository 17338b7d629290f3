package app.constraint.solver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One linear row of the solver: constant plus the sum of coefficient times variable. A row that
 * defines a variable names it in {@code variable}.
 */
public final class SolverRow {
    public SolverVariable variable;
    public float constant;
    public final LinkedHashMap<SolverVariable, Float> terms = new LinkedHashMap<>();

    /**
     * Replaces a variable whose value is now fixed by that value. With removeFromDefinition the
     * variable also stops listing this row.
     */
    public void applyValue(LinearSystem system, SolverVariable fixed, boolean removeFromDefinition) {
        // The term is removed before it is applied, so a second call for the same variable finds
        // nothing and changes nothing.
        Float coefficient = this.terms.remove(fixed);
        if (coefficient == null) {
            return;
        }
        // Example: a term 2·x with x fixed at 3 adds 6 to the constant.
        this.constant += coefficient * fixed.value;
        if (removeFromDefinition) {
            fixed.removeRow(this);
        }
    }

    /**
     * Replaces the variable that the given row defines by that row's constant and terms, so this
     * row now references the defining row's variables.
     */
    public void applyRow(LinearSystem system, SolverRow definition, boolean removeFromDefinition) {
        // Rows that do not reference the defined variable are left untouched.
        Float coefficient = this.terms.remove(definition.variable);
        if (coefficient == null) {
            return;
        }
        this.constant += coefficient * definition.constant;
        // A copy is iterated so changes to this row's terms cannot disturb the loop, even when
        // definition is this row.
        for (Map.Entry<SolverVariable, Float> term : new ArrayList<>(definition.terms.entrySet())) {
            SolverVariable other = term.getKey();
            // Existing terms are added to. With 3·y here, coefficient 2 and a definition term 4·y,
            // y becomes 11. A sum of 0 stays as a term.
            float sum = this.terms.getOrDefault(other, 0.0f) + coefficient * term.getValue();
            this.terms.put(other, sum);
            // Each variable gained or updated is told it now appears in this row.
            other.addRow(this);
        }
        if (removeFromDefinition) {
            definition.variable.removeRow(this);
        }
    }
}
