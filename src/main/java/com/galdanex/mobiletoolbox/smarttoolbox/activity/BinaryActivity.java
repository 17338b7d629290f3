/*
 * Runs a binary-number screen. onCreate checks that every required view exists, builds an
 * ActivityBinaryBinding and fills a spinner with the names of the BinaryOperator entries. It then
 * hands this activity to the selection and convert-button listeners. toDecimal parses a string of
 * 0s and 1s, showing a Toast and returning 0 for empty or non-binary input. toBinary goes the
 * other way through Integer.toBinaryString. bitwiseNot combines the two and trims the result to
 * the input's width. getBinding guards every access to the binding, so it must not be called
 * before onCreate assigns it.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import app.listeners.BinaryOperator;
import app.listeners.ClickDispatcher;
import app.listeners.ItemSelectedDispatcher;
import app.listeners.NavigationClickListener;

import databinding.ActivityBinaryBinding;

import kotlin.enums.EnumEntries;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class BinaryActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE;

    public ActivityBinaryBinding binding;
    /**
     * The current operator, ADDITION until something changes the field.
     */
    public BinaryOperator operator = BinaryOperator.ADDITION;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Non-negative values come back with no leading zeros, and 0 gives "0". Negative values give
     * the full 32-bit two's-complement pattern: -11 gives 28 ones followed by 0101.
     */
    public static String toBinary(int value) {
        String binaryString = Integer.toBinaryString(value);
        Intrinsics.checkNotNullExpressionValue(binaryString, "toBinaryString(...)");
        return binaryString;
    }

    /**
     * Returns 0 both for a real input of "0" and for rejected input, so the value alone cannot
     * tell them apart; the Toast is the only sign of rejection. A null argument throws straight
     * away.
     */
    public final int toDecimal(String binary) {
        Intrinsics.checkNotNullParameter(binary, "binary");
        if (binary.length() == 0) {
            Toast.makeText(this, "Input string is empty", Toast.LENGTH_SHORT).show();
            return 0;
        }
        // The pattern is anchored, so the whole string must be one or more 0s and 1s. "10 1" and
        // "102" are rejected, while leading zeros as in "0011" are accepted.
        Pattern pattern = Pattern.compile("^[01]+$");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        if (!pattern.matcher(binary).matches()) {
            Toast.makeText(this, "Input string is not a valid binary number", Toast.LENGTH_SHORT).show();
            return 0;
        }
        // A base-2 parse: "1010" gives 10. Values up to 31 significant digits fit. A larger value,
        // such as 32 ones, makes parseInt throw NumberFormatException.
        return Integer.parseInt(binary, 2);
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException naming "binding" while
     * onCreate has not yet assigned it.
     */
    public final ActivityBinaryBinding getBinding() {
        ActivityBinaryBinding activityBinaryBinding = this.binding;
        if (activityBinaryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return activityBinaryBinding;
    }

    // Inverts the bits and keeps only as many low-order digits as the input had.
    public final String bitwiseNot(String input) {
        // Example: "1010" parses to 10, and ~10 is -11, whose binary form is 32 digits ending in
        // 0101. Its last 4 digits give "0101". Rejected input parses to 0, so the result is all
        // ones: "12" gives "11". Empty input gives an empty string.
        int length = input.length();
        String binary = toBinary(~toDecimal(input));
        if (length < 0) {
            String message = "Requested character count " + length + " is less than zero.";
            throw new IllegalArgumentException(message.toString());
        }
        int binaryLength = binary.length();
        // Keeps the last min(length, binaryLength) characters. toDecimal never returns a negative,
        // so its complement is always negative and binary always has 32 digits. The clamp
        // therefore matters only for inputs longer than 32 characters, which yield the whole
        // 32-digit string.
        String result = binary.substring(binaryLength - (length > binaryLength ? binaryLength : length));
        Intrinsics.checkNotNullExpressionValue(result, "substring(...)");
        return result;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // missingId tracks the ID being looked up, so the throw at the end names the first absent
        // view.
        View view = getLayoutInflater().inflate(2131558434, null, false);
        int missingId = 2131361946;
        TextView binaryResult = (TextView) ViewBindings.findChildViewById(view, 2131361946);
        if (binaryResult != null) {
            missingId = 2131361984;
            Button convertButton = (Button) ViewBindings.findChildViewById(view, 2131361984);
            if (convertButton != null) {
                missingId = 2131362079;
                TextView decimalResult = (TextView) ViewBindings.findChildViewById(view, 2131362079);
                if (decimalResult != null) {
                    missingId = 2131362168;
                    EditText firstInput = (EditText) ViewBindings.findChildViewById(view, 2131362168);
                    if (firstInput != null) {
                        missingId = 2131362184;
                        Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, 2131362184);
                        if (spinner != null) {
                            missingId = 2131362283;
                            // Presence-only check; this LinearLayout is required but not passed to
                            // the binding.
                            if (((LinearLayout) ViewBindings.findChildViewById(view, 2131362283)) != null) {
                                // The root is cast only after six lookups have passed. A root that
                                // is not a ConstraintLayout throws ClassCastException at this
                                // point.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                missingId = 2131362562;
                                EditText secondBinary = (EditText) ViewBindings.findChildViewById(view, 2131362562);
                                if (secondBinary != null) {
                                    missingId = 2131362717;
                                    TextView textSecBin = (TextView) ViewBindings.findChildViewById(view, 2131362717);
                                    if (textSecBin != null) {
                                        missingId = 2131362754;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131362754);
                                        if (toolbar != null) {
                                            // The root plus eight views, in the constructor's
                                            // positional order.
                                            this.binding = new ActivityBinaryBinding(constraintLayout, binaryResult, convertButton, decimalResult, firstInput, spinner, secondBinary, textSecBin, toolbar);
                                            setContentView((ConstraintLayout) getBinding().root);
                                            // Lay out behind transparent status and navigation bars.
                                            Window window = getWindow();
                                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                            // Zero alpha makes both bars see-through. The three
                                            // flag calls above are what let these colours apply
                                            // while content sits under the bars.
                                            window.setStatusBarColor(0);
                                            window.setNavigationBarColor(0);
                                            // NavigationClickListener is built with index 4 and
                                            // this activity. The other screens use the same class
                                            // with their own indexes.
                                            getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(4, this));
                                            EnumEntries entries = BinaryOperator.ALL;
                                            // collectionSizeOrDefault returns the entries' size,
                                            // because they form a collection; 10 is only the
                                            // fallback. So the list is sized to one slot per
                                            // operator.
                                            ArrayList operatorNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
                                            Iterator iterator = entries.iterator();
                                            while (iterator.hasNext()) {
                                                // name() gives each constant's declared identifier,
                                                // and EnumEntries follows declaration order. The
                                                // spinner therefore lists names like ADDITION in
                                                // that order.
                                                operatorNames.add(((BinaryOperator) iterator.next()).name());
                                            }
                                            // Adapter positions follow the order of
                                            // BinaryOperator.ALL, so spinner position i
                                            // corresponds to the i-th entry.
                                            ArrayAdapter<String> operatorAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, operatorNames);
                                            operatorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            ((Spinner) getBinding().spinner).setAdapter(operatorAdapter);
                                            // Ref.ObjectRef is a mutable holder. Passing this
                                            // single instance to ClickDispatcher gives that
                                            // listener one shared slot, which starts as the empty
                                            // string.
                                            Ref.ObjectRef resultHolder = new Ref.ObjectRef();
                                            resultHolder.element = "";
                                            ((Spinner) getBinding().spinner).setOnItemSelectedListener(new ItemSelectedDispatcher(0, this));
                                            getBinding().convertButton.setOnClickListener(new ClickDispatcher(this, 0, resultHolder));
                                            // Prints "Bitwise NOT: 0101" to standard output, which
                                            // on Android goes to the system log rather than the
                                            // screen.
                                            System.out.println("Bitwise NOT: ".concat(bitwiseNot("1010")));
                                            // 10 shifted left by 2 is 40, printed as "101000".
                                            System.out.println("Left Shift: ".concat(toBinary(toDecimal("1010") << 2)));
                                            // 10 shifted right by 2 is 2, printed as "10". >> is
                                            // an arithmetic shift, but the value here is
                                            // non-negative.
                                            System.out.println("Right Shift: ".concat(toBinary(toDecimal("1010") >> 2)));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. It names the ID held in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
