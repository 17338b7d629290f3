/*
 * Handles the retirement calculator's buttons. Kind 0 closes the screen. Every other kind reads
 * six inputs and simulates the balance month by month: each month adds a percentage of salary and
 * applies monthly interest, and the salary is raised after each year. The final figure is shown in
 * resultText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.RetirementCalculator;

import helpers.MathHelper;
import kotlin.jvm.internal.Intrinsics;

public final class RetirementCalculatorClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The activity whose binding supplies the inputs and receives the result.
     */
    public final RetirementCalculator target;

    public RetirementCalculatorClickListener(RetirementCalculator retirementCalculator, int kind) {
        this.kind = kind;
        this.target = retirementCalculator;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        RetirementCalculator retirementCalculator = this.target;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(retirementCalculator, "this$0");
                retirementCalculator.finish();
                break;
            default:
                Intrinsics.checkNotNullParameter(retirementCalculator, "this$0");
                String savings = ((EditText) retirementCalculator.getBinding().savingsInput).getText().toString();
                String salary = ((EditText) retirementCalculator.getBinding().salaryInput).getText().toString();
                String salaryIncrease = ((EditText) retirementCalculator.getBinding().salaryIncreaseInput).getText().toString();
                String contribution = ((EditText) retirementCalculator.getBinding().contributionInput).getText().toString();
                String interest = ((EditText) retirementCalculator.getBinding().interestInput).getText().toString();
                // The years field is looked up by its resource ID instead of through the binding,
                // so the ID must stay in the layout.
                String years = ((EditText) retirementCalculator.findViewById(2131362121)).getText().toString();
                // Any empty field shows a toast and nothing is parsed. Text that is non-empty but
                // not a number reaches the parse calls, which throw NumberFormatException.
                if (!Intrinsics.areEqual(savings, "") && !Intrinsics.areEqual(salary, "") && !Intrinsics.areEqual(salaryIncrease, "")
                        && !Intrinsics.areEqual(contribution, "") && !Intrinsics.areEqual(interest, "") && !Intrinsics.areEqual(years, "")) {
                    double balance = Double.parseDouble(savings);
                    double salaryValue = Double.parseDouble(salary);
                    double salaryIncreaseRate = Double.parseDouble(salaryIncrease);
                    double contributionRate = Double.parseDouble(contribution);
                    double interestRate = Double.parseDouble(interest);
                    int yearCount = Integer.parseInt(years);
                    double percent = 100;
                    // Interest is read as an annual percent; 6 becomes 6 / 100 / 12 = 0.005 per
                    // month.
                    double monthlyRate = interestRate / percent / 12;
                    int month = 1;
                    // Contributions compound monthly; the salary is raised once a year
                    if (1 <= yearCount) {
                        int year = 1;
                        while (true) {
                            if (month < 13) {
                                // The full salary figure is used every month. Savings 1000, salary
                                // 12000 and contribution 10 give a deposit of 1000 + 1200 = 2200,
                                // and at 0.005 the balance becomes 2211.
                                double deposit = contributionRate / percent * salaryValue + balance;
                                balance = deposit * monthlyRate + deposit;
                                month++;
                                continue;
                            }
                            // Runs after each twelfth month, including the last year; an increase
                            // of 3 on 12000 gives 12360.
                            salaryValue = salaryIncreaseRate / percent * salaryValue + salaryValue;
                            // Reaching the requested year count ends the simulation after that
                            // year's raise.
                            if (year == yearCount) {
                                break;
                            }
                            year++;
                            month = 1;
                        }
                    }
                    double result = MathHelper.roundCents(balance) / 100.0;
                    retirementCalculator.getBinding().resultText.setText(String.valueOf(result));
                } else {
                    Toast.makeText(retirementCalculator, "All Fields are Required", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
