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

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Screen that converts binary input and applies the BinaryOperator chosen from a spinner. ADDITION
 * is selected until the spinner reports a selection.
 */
public final class BinaryActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE;

    public ActivityBinaryBinding binding;
    public BinaryOperator operator = BinaryOperator.ADDITION;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Negative values come out as their 32-bit two's-complement form, for example -1 gives
     * thirty-two 1s.
     */
    public static String toBinary(int i8) {
        String binaryString = Integer.toBinaryString(i8);
        Intrinsics.checkNotNullExpressionValue(binaryString, "toBinaryString(...)");
        return binaryString;
    }

    /**
     * Returns 0 after showing a toast when the input is empty or contains anything other than 0
     * and 1. Callers therefore cannot tell bad input from a real "0". Strings longer than 31
     * digits, or a 32-digit string starting with 1, exceed int and make parseInt throw.
     */
    public final int toDecimal(String str) {
        Intrinsics.checkNotNullParameter(str, "binary");
        if (str.length() == 0) {
            Toast.makeText(this, "Input string is empty", 0).show();
            return 0;
        }
        Pattern compile = Pattern.compile("^[01]+$");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        if (!compile.matcher(str).matches()) {
            Toast.makeText(this, "Input string is not a valid binary number", 0).show();
            return 0;
        }
        return Integer.parseInt(str, 2);
    }

    /**
     * Throws if called before onCreate has assigned binding.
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
    public final String bitwiseNot(String str) {
        int length = str.length();
        String binary = toBinary(~toDecimal(str));
        if (length < 0) {
            String message = "Requested character count " + length + " is less than zero.";
            throw new IllegalArgumentException(message.toString());
        }
        int binaryLength = binary.length();
        // Keeps at most as many trailing digits as the inverted value has, so an input longer than
        // 32 digits cannot index before the start.
        String result = binary.substring(binaryLength - (length > binaryLength ? binaryLength : length));
        Intrinsics.checkNotNullExpressionValue(result, "substring(...)");
        return result;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(2131558434, null, false);
        int i8 = 2131361946;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131361946);
        if (textView != null) {
            i8 = 2131361984;
            Button button = (Button) ViewBindings.findChildViewById(inflate, 2131361984);
            if (button != null) {
                i8 = 2131362079;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362079);
                if (textView2 != null) {
                    i8 = 2131362168;
                    EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131362168);
                    if (editText != null) {
                        i8 = 2131362184;
                        Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, 2131362184);
                        if (spinner != null) {
                            i8 = 2131362283;
                            if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131362283)) != null) {
                                // The root is cast only after the earlier children were found. A
                                // LinearLayout lookup just before it is only checked for presence.
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                i8 = 2131362562;
                                EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131362562);
                                if (editText2 != null) {
                                    i8 = 2131362717;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362717);
                                    if (textView3 != null) {
                                        i8 = 2131362754;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131362754);
                                        if (toolbar != null) {
                                            this.binding = new ActivityBinaryBinding(constraintLayout, textView, button, textView2, editText, spinner, editText2, textView3, toolbar);
                                            setContentView((ConstraintLayout) getBinding().root);
                                            // Lay out behind transparent status and navigation bars.
                                            Window window = getWindow();
                                            window.clearFlags(67108864);
                                            window.addFlags(Integer.MIN_VALUE);
                                            window.getDecorView().setSystemUiVisibility(1024);
                                            window.setStatusBarColor(0);
                                            window.setNavigationBarColor(0);
                                            getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(4, this));
                                            // The spinner lists the operator names in declaration
                                            // order, so a selected position maps back to the same
                                            // enum entry.
                                            EnumEntries entries = BinaryOperator.ALL;
                                            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
                                            Iterator iterator = entries.iterator();
                                            while (iterator.hasNext()) {
                                                arrayList.add(((BinaryOperator) iterator.next()).name());
                                            }
                                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arrayList);
                                            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            ((Spinner) getBinding().spinner).setAdapter(arrayAdapter);
                                            // This holder is shared with the convert button's
                                            // listener. It starts empty so there is no prior
                                            // result before the first click.
                                            Ref.ObjectRef resultHolder = new Ref.ObjectRef();
                                            resultHolder.element = "";
                                            ((Spinner) getBinding().spinner).setOnItemSelectedListener(new ItemSelectedDispatcher(0, this));
                                            getBinding().convertButton.setOnClickListener(new ClickDispatcher(this, 0, resultHolder));
                                            PrintStream printStream = System.out;
                                            // These print sample results for "1010" to standard
                                            // output on every creation: NOT "0101", left shift
                                            // 101000 (40), right shift 10 (2).
                                            printStream.println((Object) "Bitwise NOT: ".concat(bitwiseNot("1010")));
                                            printStream.println((Object) "Left Shift: ".concat(toBinary(toDecimal("1010") << 2)));
                                            printStream.println((Object) "Right Shift: ".concat(toBinary(toDecimal("1010") >> 2)));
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
        // Reached only when a required view is missing. It names the ID held in i8.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i8)));
    }
}
