package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.Accelerometer;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ActivityScience;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AspectsRatiosActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.BinaryActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.BobPendulam;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.Brightness;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.CalculatorActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.CurrencyConverter;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.DeviceInfo;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.Leveler;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.LogicGatesActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MathSolutions;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MicActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.PeriodicTable;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.WorldClock;
import com.galdanex.mobiletoolbox.smarttoolbox.converter.ConvertNew;
import com.galdanex.mobiletoolbox.smarttoolbox.pedometer.Pedometer;
import com.galdanex.mobiletoolbox.smarttoolbox.speedometer.SpeedometerActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.views.LogicGateView;

import java.math.BigInteger;
import java.util.Iterator;

import app.animation.ActivityBrightnessBinding;
import meditation.ui.BreathDurationDialog;
import app.calc.PermutationFragment;
import app.calc.QuadraticFragment;
import app.calc.CubicFragment;
import helpers.MathFormulas;

/**
 * One listener for many screens. The mode picks both the target's type and the action, so the mode
 * passed in must match the object passed, or the cast throws ClassCastException.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public NavigationClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        Object target = this.target;
        switch (this.mode) {
            // Modes 0 to 16, 21 and 23 read a static field of the target class and then close the
            // target activity.
            case 0:
                ((Accelerometer) target).finish();
                return;
            case 1:
                int i = ActivityScience.DEFAULT_INDEX;
                ((ActivityScience) target).finish();
                return;
            case 2:
                ((AllVideosList) target).finish();
                return;
            case 3:
                ((AspectsRatiosActivity) target).finish();
                return;
            case 4:
                int binaryDefault = BinaryActivity.DEFAULT_VALUE;
                ((BinaryActivity) target).finish();
                return;
            case 5:
                int pendulumDefault = BobPendulam.DEFAULT_VALUE;
                ((BobPendulam) target).finish();
                return;
            case 6:
                int brightnessDefault = Brightness.DEFAULT_VALUE;
                ((Brightness) target).finish();
                return;
            case 7:
                int calculatorDefault = CalculatorActivity.DEFAULT_VALUE;
                ((CalculatorActivity) target).finish();
                return;
            case 8:
                int currencyPosition = CurrencyConverter.DEFAULT_POSITION;
                ((CurrencyConverter) target).finish();
                return;
            case 9:

                DeviceInfo deviceInfo = (DeviceInfo) target;

                Intrinsics.checkNotNullParameter(deviceInfo, "this$0");

                deviceInfo.finish();
                return;
            case 10:
                int levelerDefault = Leveler.DEFAULT_VALUE;
                ((Leveler) target).finish();
                return;
            case 11:
                int gateIndex = LogicGatesActivity.defaultGateIndex;
                ((LogicGatesActivity) target).finish();
                return;
            case 12:
                int mathDefault = MathSolutions.DEFAULT_VALUE;
                ((MathSolutions) target).finish();
                return;
            case 13:
                int micFlag = MicActivity.DEFAULT_FLAG;
                ((MicActivity) target).finish();
                return;
            case 14:
                int tableFlag = PeriodicTable.DEFAULT_STATE;
                ((PeriodicTable) target).finish();
                return;
            case 15:

                WorldClock worldClock = (WorldClock) target;

                Intrinsics.checkNotNullParameter(worldClock, "this$0");

                worldClock.finish();
                return;
            case 16:
                int converterPosition = ConvertNew.DEFAULT_POSITION;
                ((ConvertNew) target).finish();
                return;
            case 17:
                // Mode 17: n comes from inputThree and r from inputFour.
                PermutationFragment permutationFragment = (PermutationFragment) target;
                Intrinsics.checkNotNullParameter(permutationFragment, "this$0");
                String editable1 = ((EditText) permutationFragment.getBinding().inputThree).getText().toString();
                String editable2 = ((EditText) permutationFragment.getBinding().inputFour).getText().toString();
                if (Intrinsics.areEqual(editable1, "") || Intrinsics.areEqual(editable2, "")) {
                    Toast.makeText(permutationFragment.requireContext(), "Fields Can't be Null", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Integer.parseInt(editable2) > Integer.parseInt(editable1)) {
                    Toast.makeText(permutationFragment.requireContext(), "R can't be Greater than N", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    int n = Integer.parseInt(editable1);
                    int r = Integer.parseInt(editable2);
                    if (n < 0 || r < 0 || r > n) {
                        throw new IllegalArgumentException("Invalid input values for permutation: n and r must be non-negative integers, and r must be less than or equal to n.");
                    }
                    // The permutation is the quotient of the factorials of n and n−r. It is exact
                    // arithmetic, and integer division truncates.
                    BigInteger permutation = MathFormulas.factorial(n).divide(MathFormulas.factorial(n - r));

                    int n2 = Integer.parseInt(editable1);
                    int r2 = Integer.parseInt(editable2);
                    if (n2 < 0 || r2 < 0 || r2 > n2) {
                        throw new IllegalArgumentException("Invalid input values for combination: n and r must be non-negative integers, and r must be less than or equal to n.");
                    }
                    // The combination uses freshly parsed n and r, independent of the permutation
                    // above.
                    BigInteger result = MathFormulas.factorial(n2).divide(MathFormulas.factorial(r2).multiply(MathFormulas.factorial(n2 - r2)));

                    // The combination goes to resultText and the permutation to secondResultText.
                    permutationFragment.getBinding().resultText.setText("Combination- " + result);
                    ((TextView) permutationFragment.getBinding().secondResultText).setText("Permutation- " + permutation);
                    return;
                }
            case 18:
                QuadraticFragment quadraticFragment = (QuadraticFragment) target;
                Intrinsics.checkNotNullParameter(quadraticFragment, "this$0");
                // Mode 18: a, b and c come from inputOne, inputTwo and inputThree.
                String editable3 = ((EditText) quadraticFragment.getBinding().inputOne).getText().toString();
                String editable4 = ((EditText) quadraticFragment.getBinding().inputTwo).getText().toString();
                String editable5 = ((EditText) quadraticFragment.getBinding().inputThree).getText().toString();
                if (Intrinsics.areEqual(editable3, "") || Intrinsics.areEqual(editable4, "") || Intrinsics.areEqual(editable5, "")) {
                    Toast.makeText(quadraticFragment.requireContext(), "All Fields are required", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    try {
                        double a = Double.parseDouble(editable3);
                        double b = Double.parseDouble(editable4);
                        double c = Double.parseDouble(editable5);
                        // With a = 0, the divisor 2a would be zero. The catch below shows this
                        // message in resultText instead.
                        if (a == 0.0d) {
                            throw new IllegalArgumentException("Invalid input values for quadratic equation: 'a' cannot be zero.");
                        }
                        // For example, a 1, b −3, c 2 gives discriminant 1 and roots x1 = 2.0 and
                        // x2 = 1.0.
                        double discriminant = (b * b) - (4 * a * c);
                        // No complex roots are produced; a negative discriminant is reported as an
                        // error.
                        if (discriminant < 0.0d) {
                            throw new IllegalArgumentException("The equation has no real roots.");
                        }
                        double sqrtDiscriminant = Math.sqrt(discriminant);
                        double x1 = (-b + sqrtDiscriminant) / (2 * a);
                        double x2 = (-b - sqrtDiscriminant) / (2 * a);
                        ((TextView) quadraticFragment.getBinding().resultText).setText("x1 = " + x1 + ", x2 = " + x2);
                        return;
                    } catch (IllegalArgumentException e) {
                        ((TextView) quadraticFragment.getBinding().resultText).setText("Error: " + e.getMessage());
                        return;
                    }
                }
            case 19:
                CubicFragment cubicFragment = (CubicFragment) target;
                Intrinsics.checkNotNullParameter(cubicFragment, "this$0");
                // Mode 19: the four coefficients come from inputOne to inputFour in that order.
                String editable6 = ((EditText) cubicFragment.getBinding().inputOne).getText().toString();
                String editable7 = ((EditText) cubicFragment.getBinding().inputTwo).getText().toString();
                String editable8 = ((EditText) cubicFragment.getBinding().inputThree).getText().toString();
                String editable9 = ((EditText) cubicFragment.getBinding().inputFour).getText().toString();
                if (Intrinsics.areEqual(editable6, "") || Intrinsics.areEqual(editable7, "") || Intrinsics.areEqual(editable8, "") || Intrinsics.areEqual(editable9, "")) {
                    Toast.makeText(cubicFragment.requireContext(), "All fields are Required", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    double a2 = Double.parseDouble(editable6);
                    double b2 = Double.parseDouble(editable7);
                    double c2 = Double.parseDouble(editable8);
                    double d = Double.parseDouble(editable9);
                    // Each root is appended with a leading space. For example, roots 1.0 and 2.0
                    // give " 1.0 2.0", and no roots leave resultText empty.
                    Iterator roots = MathFormulas.solveCubic(a2, b2, c2, d).iterator();
                    String result2 = "";
                    while (roots.hasNext()) {
                        result2 = result2 + " " + ((Number) roots.next()).doubleValue();
                    }
                    cubicFragment.getBinding().resultText.setText(result2);
                    return;
                } catch (IllegalArgumentException e) {
                    cubicFragment.getBinding().resultText.setText("Error: " + e.getMessage());
                    return;
                }
            case 20:
                BreathDurationDialog dialog = (BreathDurationDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Mode 20 only dismisses the dialog and reads no input.
                dialog.dismiss();
                return;
            case 21:
                int pedometerOption = Pedometer.defaultOption;
                ((Pedometer) target).finish();
                return;
            case 22:
                ((com.google.android.material.datepicker.l_2) target).P();
                throw null;
            case 23:
                int speedometerState = SpeedometerActivity.defaultState;
                ((SpeedometerActivity) target).finish();
                return;
            case 24:
                LogicGateView gateView = (LogicGateView) target;
                Intrinsics.checkNotNullParameter(gateView, "this$0");
                // Each click flips isOn, and refresh() then redraws with the new state.
                gateView.isOn ^= true;
                gateView.refresh();
                return;
            case 26:
                // Mode 26 clears the existing Editable in place and then calls q(). It does
                // nothing when no EditText is attached.
                s3.d_2 clearTextDelegate = (s3.d_2) target;
                EditText editText = clearTextDelegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.q();
                    return;
                }
                return;
            case 27:
                ((s3.j_2) target).u();
                return;
            default:
                // Default mode switches the field between masked and plain text.
                s3.t_2 passwordToggle = (s3.t_2) target;
                TextView textView = passwordToggle.f;
                if (textView != null) {
                    // The cursor position is saved before the switch and put back after it. A
                    // value of −1 (no selection) is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    // Both a missing transformation and a non-password one switch to masking. Only
                    // an active password mask is removed.
                    if (passwordToggle.f == null || !(passwordToggle.f.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggle.f.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.f.setSelection(selectionEnd);
                    }
                    passwordToggle.q();
                    return;
                }
        }
    }

}
