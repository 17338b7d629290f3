package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.NavigationClickListener;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A plain calculator: digits, the four operators, equals and clear. Each operator first applies
 * the pending one, so 2 + 3 × 4 = gives 20. The upper line shows the pending operation and the
 * lower line the number being typed or the result.
 */
public final class CalculatorActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    private TextView expressionView;
    private TextView displayView;

    /** The left operand, valid while an operator is pending or after equals. */
    private double accumulator;
    /** "+", "−", "×" or "÷", or null when none is pending. */
    private String pendingOperator;
    /** The digits typed for the current number. */
    private final StringBuilder entry = new StringBuilder();
    /** True right after equals: a digit then starts afresh, an operator goes on from the result. */
    private boolean showsResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(7, this));
        expressionView = findViewById(R.id.tv_calc_expression);
        displayView = findViewById(R.id.tv_calc_display);
        int[] buttons = {R.id.btn_calc_0, R.id.btn_calc_1, R.id.btn_calc_2, R.id.btn_calc_3,
                R.id.btn_calc_4, R.id.btn_calc_5, R.id.btn_calc_6, R.id.btn_calc_7, R.id.btn_calc_8,
                R.id.btn_calc_9, R.id.btn_calc_add, R.id.btn_calc_subtract, R.id.btn_calc_multiply,
                R.id.btn_calc_divide, R.id.btn_calc_equals, R.id.btn_calc_clear};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        clear();
    }

    @Override
    public void onClick(View view) {
        String key = ((TextView) view).getText().toString();
        if (view.getId() == R.id.btn_calc_clear) {
            clear();
        } else if (view.getId() == R.id.btn_calc_equals) {
            equals();
        } else if (Character.isDigit(key.charAt(0))) {
            digit(key.charAt(0));
        } else {
            operator(key);
        }
    }

    private void digit(char digit) {
        if (showsResult) {
            clear();
        }
        if (entry.length() == 1 && entry.charAt(0) == '0') {
            entry.setLength(0);
        }
        if (entry.length() < 15) {
            entry.append(digit);
        }
        displayView.setText(entry);
    }

    private void operator(String operator) {
        if (entry.length() > 0) {
            double value = Double.parseDouble(entry.toString());
            if (pendingOperator == null) {
                accumulator = value;
            } else if (!apply(value)) {
                return;
            }
            entry.setLength(0);
        } else if (pendingOperator == null && !showsResult) {
            accumulator = 0;
        }
        pendingOperator = operator;
        showsResult = false;
        expressionView.setText(format(accumulator) + " " + operator);
        displayView.setText(format(accumulator));
    }

    private void equals() {
        if (pendingOperator == null || entry.length() == 0) {
            return;
        }
        String expression = format(accumulator) + " " + pendingOperator + " " + entry + " =";
        if (!apply(Double.parseDouble(entry.toString()))) {
            return;
        }
        entry.setLength(0);
        pendingOperator = null;
        showsResult = true;
        expressionView.setText(expression);
        displayView.setText(format(accumulator));
    }

    /** Applies the pending operator to the accumulator; false (and "Error") on division by zero. */
    private boolean apply(double value) {
        switch (pendingOperator) {
            case "+":
                accumulator += value;
                break;
            case "−":
                accumulator -= value;
                break;
            case "×":
                accumulator *= value;
                break;
            default:
                if (value == 0) {
                    clear();
                    displayView.setText("Error");
                    return false;
                }
                accumulator /= value;
        }
        return true;
    }

    private void clear() {
        accumulator = 0;
        pendingOperator = null;
        entry.setLength(0);
        showsResult = false;
        expressionView.setText("");
        displayView.setText("0");
    }

    /** At most twelve significant digits, without trailing zeros or an exponent. */
    static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "Error";
        }
        String text = new BigDecimal(value).round(new MathContext(12)).stripTrailingZeros().toPlainString();
        return "-0".equals(text) ? "0" : text;
    }
}
