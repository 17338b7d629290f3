/*
 * Computes an equated monthly instalment on the loan calculator screen. Mode 0 closes the
 * calculator. Any other mode reads the amount, down payment, annual rate and months from four
 * inputs, checks that none is empty, parses them and writes the formatted monthly payment into the
 * result text. Empty fields and unparsable numbers are reported with a toast instead of a result.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.os.RemoteException;
import android.view.View;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.EMICalculator;

import utils.ToastUtils;

public final class EmiClickListener implements View.OnClickListener {
    public final int mode;
    public final EMICalculator calculator;


    public EmiClickListener(EMICalculator calculator, int mode) {
        this.mode = mode;
        this.calculator = calculator;
    }

    @Override
    public final void onClick(View view) {

        EMICalculator calculator = this.calculator;

        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(calculator, "this$0");
                calculator.finish();
                return;

            default:

                Intrinsics.checkNotNullParameter(calculator, "this$0");
                String amount = calculator.getBinding().amountInput.getText().toString();
                String downPayment = calculator.getBinding().downPaymentInput.getText().toString();
                String rate = calculator.getBinding().rateInput.getText().toString();
                String months = calculator.getBinding().monthsInput.getText().toString();

                // A single empty field skips the whole calculation and shows the required-fields
                // toast.
                if (!Intrinsics.areEqual(amount, "") &&
                        !Intrinsics.areEqual(downPayment, "") &&
                        !Intrinsics.areEqual(rate, "") &&
                        !Intrinsics.areEqual(months, "")) {

                    // Whitespace-only text passes the empty check above but fails to parse here,
                    // so it ends in the invalid-numbers toast.
                    try {
                        // keeps the RemoteException handler reachable for the compiler
                        if (false) {
                            throw (RemoteException) null;
                        }
                        double amountValue = Double.parseDouble(amount);
                        double downPaymentValue = Double.parseDouble(downPayment);
                        float rateFloat = Float.parseFloat(rate);
                        // Months must be a whole number: 12.5 fails here and shows the
                        // invalid-numbers toast.
                        int monthsInt = Integer.parseInt(months);

                        // Dividing the yearly percentage by 1200 turns it into a monthly fraction,
                        // so 12 becomes 0.01.
                        rateFloat = rateFloat / 1200.0f;
                        float reducedRate = rateFloat;

                        // EMI = P·r·(1+r)^n / ((1+r)^n − 1), where P is amount minus down payment.
                        // For example, P 100000, r 0.01, n 12 gives about 8884.88. A rate of 0
                        // would give 0/0, so then the instalment is P / n.
                        double emiValue = reducedRate * (amountValue - downPaymentValue)
                                * Math.pow(1 + reducedRate, monthsInt)
                                / (Math.pow(1 + reducedRate, monthsInt) - 1);
                        if (reducedRate == 0) {
                            emiValue = (amountValue - downPaymentValue) / monthsInt;
                        }
                        // Rounding and grouping come from the calculator's decimalFormat pattern;
                        // this line only adds the label.
                        calculator.getBinding().resultText.setText("Monthly EMI "
                                + calculator.decimalFormat.format(emiValue));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        // Any of the four parses can end here, so the toast does not say which
                        // field was wrong.
                        ToastUtils.showToast(calculator, "Please Enter Valid Numbers");
                    }
                } else
                    ToastUtils.showToast(calculator,
                            "All Fields Are Required");
        }
    }
}
