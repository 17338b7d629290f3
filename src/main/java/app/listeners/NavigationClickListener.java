/*
 * One click handler serves many screens, and the mode field chooses what a click does to the
 * target object. Most modes close an activity. Modes 17 to 19 read inputs from calculator
 * fragments and write permutation and combination counts, quadratic roots or cubic roots into
 * their result views. Mode 20 dismisses a dialog and 24 flips a logic gate view, while 26, 27 and
 * any unlisted mode drive text-field end icons. The target is an Object cast per mode, so a mode
 * must be paired with a target of the right type when the listener is built, or the cast throws
 * ClassCastException.
 */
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

public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * It is held as Object because one listener type serves unrelated classes; each case casts it
     * to the type it expects.
     */
    public final Object target;

    public NavigationClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        Object target = this.target;
        switch (this.mode) {
            // Modes 0 to 16, 21 and 23 cast the target to the screen of that mode and close the
            // target activity.
            case 0:
                ((Accelerometer) target).finish();
                return;
            case 1:
                ((ActivityScience) target).finish();
                return;
            case 2:
                ((AllVideosList) target).finish();
                return;
            case 3:
                ((AspectsRatiosActivity) target).finish();
                return;
            case 4:
                ((BinaryActivity) target).finish();
                return;
            case 5:
                ((BobPendulam) target).finish();
                return;
            case 6:
                ((Brightness) target).finish();
                return;
            case 7:
                ((CalculatorActivity) target).finish();
                return;
            case 8:
                ((CurrencyConverter) target).finish();
                return;
            case 9:

                DeviceInfo deviceInfo = (DeviceInfo) target;

                // Of the closing modes, only 9 and 15 run this null check before calling finish().
                Intrinsics.checkNotNullParameter(deviceInfo, "this$0");

                deviceInfo.finish();
                return;
            case 10:
                ((Leveler) target).finish();
                return;
            case 11:
                ((LogicGatesActivity) target).finish();
                return;
            case 12:
                ((MathSolutions) target).finish();
                return;
            case 13:
                ((MicActivity) target).finish();
                return;
            case 14:
                ((PeriodicTable) target).finish();
                return;
            case 15:

                WorldClock worldClock = (WorldClock) target;

                Intrinsics.checkNotNullParameter(worldClock, "this$0");

                worldClock.finish();
                return;
            case 16:
                ((ConvertNew) target).finish();
                return;
            case 17:
                PermutationFragment permutationFragment = (PermutationFragment) target;
                Intrinsics.checkNotNullParameter(permutationFragment, "this$0");
                // inputThree holds n and inputFour holds r; blank text in either stops with a
                // toast before any parsing.
                String nText = ((EditText) permutationFragment.getBinding().inputThree).getText().toString();
                String rText = ((EditText) permutationFragment.getBinding().inputFour).getText().toString();
                if (Intrinsics.areEqual(nText, "") || Intrinsics.areEqual(rText, "")) {
                    Toast.makeText(permutationFragment.requireContext(), "Fields Can't be Null", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Integer.parseInt(rText) > Integer.parseInt(nText)) {
                    Toast.makeText(permutationFragment.requireContext(), "R can't be Greater than N", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    int n = Integer.parseInt(nText);
                    int r = Integer.parseInt(rText);
                    // A negative n or r passes the checks above and is rejected only here, by this
                    // exception.
                    if (n < 0 || r < 0 || r > n) {
                        throw new IllegalArgumentException("Invalid input values for permutation: n and r must be non-negative integers, and r must be less than or equal to n.");
                    }
                    // The permutation is the quotient of the factorials of n and n−r. It is exact
                    // arithmetic, and integer division truncates.
                    BigInteger permutation = MathFormulas.factorial(n).divide(MathFormulas.factorial(n - r));

                    int n2 = Integer.parseInt(nText);
                    int r2 = Integer.parseInt(rText);
                    if (n2 < 0 || r2 < 0 || r2 > n2) {
                        throw new IllegalArgumentException("Invalid input values for combination: n and r must be non-negative integers, and r must be less than or equal to n.");
                    }
                    // The combination divides n! by r!·(n−r)!: n 5 and r 2 give 120 / (2·6) = 10,
                    // while the permutation above gives 120 / 6 = 20.
                    BigInteger result = MathFormulas.factorial(n2).divide(MathFormulas.factorial(r2).multiply(MathFormulas.factorial(n2 - r2)));

                    // The combination goes to resultText and the permutation to secondResultText.
                    permutationFragment.getBinding().resultText.setText("Combination- " + result);
                    ((TextView) permutationFragment.getBinding().secondResultText).setText("Permutation- " + permutation);
                    return;
                }
            case 18:
                QuadraticFragment quadraticFragment = (QuadraticFragment) target;
                Intrinsics.checkNotNullParameter(quadraticFragment, "this$0");
                // inputOne to inputThree hold a, b and c of ax² + bx + c = 0.
                String quadraticA = ((EditText) quadraticFragment.getBinding().inputOne).getText().toString();
                String quadraticB = ((EditText) quadraticFragment.getBinding().inputTwo).getText().toString();
                String quadraticC = ((EditText) quadraticFragment.getBinding().inputThree).getText().toString();
                if (Intrinsics.areEqual(quadraticA, "") || Intrinsics.areEqual(quadraticB, "") || Intrinsics.areEqual(quadraticC, "")) {
                    Toast.makeText(quadraticFragment.requireContext(), "All Fields are required", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    try {
                        // An unparsable number throws NumberFormatException, which extends
                        // IllegalArgumentException, so the catch below shows it as an error as
                        // well.
                        double a = Double.parseDouble(quadraticA);
                        double b = Double.parseDouble(quadraticB);
                        double c = Double.parseDouble(quadraticC);
                        // With a of 0 the formula below would divide by zero; this check puts a
                        // message in the result view instead.
                        if (a == 0.0d) {
                            throw new IllegalArgumentException("Invalid input values for quadratic equation: 'a' cannot be zero.");
                        }
                        // For example a 1, b −3 and c 2 give a discriminant of 9 − 8 = 1, so x1 =
                        // (3 + 1) / 2 = 2 and x2 = (3 − 1) / 2 = 1.
                        double discriminant = (b * b) - (4 * a * c);
                        // A negative discriminant means the roots are complex; they are not
                        // computed, and the message is shown instead.
                        if (discriminant < 0.0d) {
                            throw new IllegalArgumentException("The equation has no real roots.");
                        }
                        double sqrtDiscriminant = Math.sqrt(discriminant);
                        double x1 = (-b + sqrtDiscriminant) / (2 * a);
                        // A discriminant of exactly 0 makes x1 and x2 equal, and both are still
                        // printed.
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
                String cubicA = ((EditText) cubicFragment.getBinding().inputOne).getText().toString();
                String cubicB = ((EditText) cubicFragment.getBinding().inputTwo).getText().toString();
                String cubicC = ((EditText) cubicFragment.getBinding().inputThree).getText().toString();
                String cubicD = ((EditText) cubicFragment.getBinding().inputFour).getText().toString();
                if (Intrinsics.areEqual(cubicA, "") || Intrinsics.areEqual(cubicB, "") || Intrinsics.areEqual(cubicC, "") || Intrinsics.areEqual(cubicD, "")) {
                    Toast.makeText(cubicFragment.requireContext(), "All fields are Required", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    double a = Double.parseDouble(cubicA);
                    double b = Double.parseDouble(cubicB);
                    double c = Double.parseDouble(cubicC);
                    double d = Double.parseDouble(cubicD);
                    // Each root is appended after a space, so the text starts with a space, and no
                    // roots leave the result blank.
                    Iterator roots = MathFormulas.solveCubic(a, b, c, d).iterator();
                    String result = "";
                    while (roots.hasNext()) {
                        result = result + " " + ((Number) roots.next()).doubleValue();
                    }
                    cubicFragment.getBinding().resultText.setText(result);
                    return;
                } catch (IllegalArgumentException e) {
                    cubicFragment.getBinding().resultText.setText("Error: " + e.getMessage());
                    return;
                }
            case 20:
                BreathDurationDialog dialog = (BreathDurationDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            case 21:
                ((Pedometer) target).finish();
                return;
            case 22:
                ((com.google.android.material.datepicker.l_2) target).P();
                throw null;
            case 23:
                ((SpeedometerActivity) target).finish();
                return;
            case 24:
                LogicGateView gateView = (LogicGateView) target;
                Intrinsics.checkNotNullParameter(gateView, "this$0");
                // XOR with true flips isOn, and refresh() then redraws the view from the new
                // state.
                gateView.isOn ^= true;
                gateView.refresh();
                return;
            case 26:
                // Mode 26 clears the existing Editable in place and then calls refreshIconState(). It does
                // nothing when no EditText is attached.
                textfield.ClearTextEndIcon clearTextDelegate = (textfield.ClearTextEndIcon) target;
                EditText editText = clearTextDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshIconState();
                    return;
                }
                return;
            case 27:
                ((textfield.DropdownEndIcon) target).toggleDropDown();
                return;
            default:
                // Any mode without its own case, including 25, lands here and is treated as a
                // password toggle.
                textfield.PasswordToggleEndIcon passwordToggle = (textfield.PasswordToggleEndIcon) target;
                TextView textView = passwordToggle.editText;
                if (textView != null) {
                    // The cursor position is saved before the masking changes and restored after
                    // it, so the cursor stays where the user left it.
                    int selectionEnd = textView.getSelectionEnd();
                    // Text shown in the clear gets the password mask, and masked text gets a null
                    // method, which shows it plainly.
                    if (passwordToggle.editText == null || !(passwordToggle.editText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggle.editText.setTransformationMethod(null);
                    }
                    // getSelectionEnd returns −1 when there is no selection, and in that case
                    // nothing is restored.
                    if (selectionEnd >= 0) {
                        passwordToggle.editText.setSelection(selectionEnd);
                    }
                    // The icon is refreshed last so that it reflects the new masked or shown
                    // state.
                    passwordToggle.refreshIconState();
                    return;
                }
        }
    }

}
