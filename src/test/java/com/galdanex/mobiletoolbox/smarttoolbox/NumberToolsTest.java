package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.calc.CubicFragment;
import app.calc.PermutationFragment;
import app.calc.QuadraticFragment;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.BMICalculator;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.BinaryActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.CalculatorActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.CurrencyConverter;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.LogicGatesActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MathSolutions;
import com.galdanex.mobiletoolbox.smarttoolbox.converter.ConvertNew;
import com.galdanex.mobiletoolbox.smarttoolbox.views.LogicGateView;

import currencyrates.RateServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The number tools of issue 5 (Binary's, Logic Gates, Math Solutions, BMI, Converter, Currency
 * Converter, Calculator), each job through its real screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberToolsTest {
    /**
     * Started only by the currency tests, so it is null in every other test; restore() stops it
     * after each test.
     */
    private RateServer rates;

    @Before
    public void realSpinnerSelection() {
        // Spinner selections go through the real AbsSpinner, which reports the selected item's
        // view after layout, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * System properties are JVM-wide and outlive a test, so both are cleared here or they would
     * leak into later tests in the same run.
     */
    @After
    public void restore() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
        System.clearProperty("currency.rate.url");
        if (rates != null) {
            rates.stop();
        }
    }

    /**
     * Views are found by resource name, not R.id. A misspelt name gives 0, the lookup finds
     * nothing, and the test fails on a null rather than a clear message.
     */
    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static <T extends View> T view(View root, String name) {
        return root.findViewById(id(root.getContext(), name));
    }

    private static <T extends View> T view(Activity activity, String name) {
        return view(activity.getWindow().getDecorView(), name);
    }

    /**
     * Runs everything queued on the paused main looper: posted runnables, listener callbacks and
     * UI updates. Without it, a screen's reaction to a step may not have happened before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(View root, String name, String text) {
        ((EditText) view(root, name)).setText(text);
        idle();
    }

    private static void type(Activity activity, String name, String text) {
        type(activity.getWindow().getDecorView(), name, text);
    }

    private static void click(View root, String name) {
        view(root, name).performClick();
        idle();
    }

    private static void click(Activity activity, String name) {
        click(activity.getWindow().getDecorView(), name);
    }

    private static String text(View root, String name) {
        return ((TextView) view(root, name)).getText().toString();
    }

    private static String text(Activity activity, String name) {
        return text(activity.getWindow().getDecorView(), name);
    }

    /**
     * The first idle lets the spinner finish layout before the selection, because the real spinner
     * selection reports the selected view only after layout. The second idle delivers the
     * item-selected callback.
     */
    private static void select(Activity activity, String spinner, int position) {
        idle();
        ((Spinner) view(activity, spinner)).setSelection(position);
        idle();
    }

    /**
     * Gives the resource id the drawable was created from, so the check compares R.drawable values
     * rather than bitmaps.
     */
    private static int imageOf(Activity activity, String name) {
        return shadowOf(((ImageView) view(activity, name)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Only the most recent toast is visible, so a check after a step cannot see toasts shown
     * before it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // Binary's

    private static String binary(BinaryActivity screen, int operator, String first, String second) {
        select(screen, "type_spinner", operator);
        type(screen, "first_binary", first);
        type(screen, "second_binary", second);
        click(screen, "btn_calculate");
        return text(screen, "binary_result") + " = " + text(screen, "decimal_result");
    }

    @Test
    public void binaryAdditionShowsTheBinaryAndDecimalResult() {
        BinaryActivity screen = Robolectric.setupActivity(BinaryActivity.class);
        // 101 + 11 is 5 + 3 = 8, which is 1000 in binary.
        assertEquals("1000 = 8", binary(screen, 0, "101", "11"));
    }

    @Test
    public void binaryEachOtherOperatorAppliesToBothInputs() {
        BinaryActivity screen = Robolectric.setupActivity(BinaryActivity.class);
        // With 1100 = 12 and 1010 = 10, positions 1 to 5 and 7 give 12 − 10 = 2, 12 × 10 = 120, 12
        // / 10 = 1 (integer division), 12 AND 10 = 8, 12 OR 10 = 14 and 12 XOR 10 = 6. Position 6
        // is the one-input operator tested below.
        assertEquals("10 = 2", binary(screen, 1, "1100", "1010"));
        assertEquals("1111000 = 120", binary(screen, 2, "1100", "1010"));
        assertEquals("1 = 1", binary(screen, 3, "1100", "1010"));
        assertEquals("1000 = 8", binary(screen, 4, "1100", "1010"));
        assertEquals("1110 = 14", binary(screen, 5, "1100", "1010"));
        assertEquals("110 = 6", binary(screen, 7, "1100", "1010"));
    }

    @Test
    public void binaryNotHidesTheSecondInputAndInvertsTheFirst() {
        BinaryActivity screen = Robolectric.setupActivity(BinaryActivity.class);
        select(screen, "type_spinner", 6);
        assertEquals(View.GONE, view(screen, "second_binary").getVisibility());
        assertEquals(View.GONE, view(screen, "text_sec_bin").getVisibility());
        type(screen, "first_binary", "1010");
        click(screen, "btn_calculate");
        // The leading zero stays, so the result is the typed digits flipped at their own width,
        // not a 32-bit inversion.
        assertEquals("0101", text(screen, "binary_result"));
        assertEquals("5", text(screen, "decimal_result"));
        select(screen, "type_spinner", 7);
        assertEquals(View.VISIBLE, view(screen, "second_binary").getVisibility());
        assertEquals(View.VISIBLE, view(screen, "text_sec_bin").getVisibility());
    }

    @Test
    public void binaryRejectsNonBinaryInputAndAMissingFirstNumber() {
        BinaryActivity screen = Robolectric.setupActivity(BinaryActivity.class);
        type(screen, "first_binary", "12");
        click(screen, "btn_calculate");
        assertEquals("Input is not a valid binary number", toast());
        assertEquals("", text(screen, "binary_result"));
        type(screen, "first_binary", "");
        type(screen, "second_binary", "11");
        click(screen, "btn_calculate");
        assertEquals("First Binary is Required", toast());
        assertEquals("", text(screen, "binary_result"));
    }

    @Test
    public void binaryRefusesOneInvalidOperandAndDivisionByZero() {
        BinaryActivity screen = Robolectric.setupActivity(BinaryActivity.class);
        // Either operand being non-binary refuses the calculation, and so does an empty second
        // operand. Only a second operand of "0" gives the divide-by-zero message instead.
        assertEquals(" = ", binary(screen, 0, "101", "12"));
        assertEquals("Input is not a valid binary number", toast());
        assertEquals(" = ", binary(screen, 0, "12", "11"));
        assertEquals("Input is not a valid binary number", toast());
        assertEquals(" = ", binary(screen, 3, "110", ""));
        assertEquals("Input is not a valid binary number", toast());
        assertEquals(" = ", binary(screen, 3, "110", "0"));
        assertEquals("Cannot divide by zero", toast());
        assertEquals("11 = 3", binary(screen, 3, "110", "10"));
    }

    @Test
    public void binarySubtractionBelowZeroShowsTheNegativeResult() {
        BinaryActivity screen = Robolectric.setupActivity(BinaryActivity.class);
        // 1 − 2 = −1 is printed as 32 ones, which is its 32-bit two's-complement form, so the
        // result is an int.
        assertEquals("11111111111111111111111111111111 = -1", binary(screen, 1, "1", "10"));
    }

    // Logic Gates

    @Test
    public void logicGatePickedShowsNameDescriptionTruthTableAndImage() {
        LogicGatesActivity screen = Robolectric.setupActivity(LogicGatesActivity.class);
        select(screen, "type_spinner", 5);
        assertEquals("XOR Gate", text(screen, "gate_title"));
        assertEquals("The exclusive OR gate gives true when its inputs differ.", text(screen, "gate_description"));
        assertEquals("false , false = false\nfalse , true = true\ntrue , false = true\ntrue , true = false\n",
                text(screen, "gate_truth_table"));
        assertEquals(R.drawable.gate_xor, imageOf(screen, "gate_image"));
        // Before any tap every input is off, so the XOR output is 0.
        assertEquals("XOR output 0", view(screen, "gate_view").getContentDescription());
    }

    @Test
    public void logicGateSingleInputGateListsOneInputPerRow() {
        LogicGatesActivity screen = Robolectric.setupActivity(LogicGatesActivity.class);
        select(screen, "type_spinner", 2);
        assertEquals("NOT Gate", text(screen, "gate_title"));
        assertEquals("false = true\ntrue = false\n", text(screen, "gate_truth_table"));
        assertEquals(R.drawable.gate_not, imageOf(screen, "gate_image"));
    }

    @Test
    public void logicGateViewTapTogglesTheInputAndTheOutputFollows() {
        LogicGatesActivity screen = Robolectric.setupActivity(LogicGatesActivity.class);
        select(screen, "type_spinner", 2);
        LogicGateView gate = view(screen, "gate_view");
        // Position 2 is the one-input gate. With its input off, the output is true.
        assertTrue(gate.getOutput());
        click(screen, "gate_view");
        assertTrue(gate.isOn);
        assertFalse(gate.getOutput());
        assertEquals("NOT output 0", gate.getContentDescription());
        click(screen, "gate_view");
        assertFalse(gate.isOn);
        assertTrue(gate.getOutput());
    }

    @Test
    public void logicGateViewTapsStepATwoInputGateThroughItsTruthTable() {
        LogicGatesActivity screen = Robolectric.setupActivity(LogicGatesActivity.class);
        select(screen, "type_spinner", 0);
        LogicGateView gate = view(screen, "gate_view");
        // Each state is recorded before its tap, so the entries are the starting state and the
        // states after taps 1 to 3. Each entry is first input, second input, output.
        StringBuilder outputs = new StringBuilder();
        for (int tap = 0; tap < 4; tap++) {
            outputs.append(gate.isOn ? 1 : 0).append(gate.getSecondInput() ? 1 : 0).append(gate.getOutput() ? 1 : 0).append(' ');
            click(screen, "gate_view");
        }
        // The taps count through 00, 10, 01, 11 with the first input as the low bit, and the
        // output is 1 only when both inputs are 1.
        assertEquals("000 100 010 111 ", outputs.toString());
    }

    // Math Solutions

    private static View page(MathSolutions screen, int position, Class<? extends Fragment> type) {
        ((ViewPager2) view(screen, "math_pager")).setCurrentItem(position, false);
        // setCurrentItem without smooth scroll plus an idle lets ViewPager2 create the page's
        // fragment. The fragment is then found by type, because its tag is not known here.
        idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String solve(View page, String... coefficients) {
        // Coefficients fill a, b, c, d in order. An empty string clears a field.
        String[] names = {"et_coef_a", "et_coef_b", "et_coef_c", "et_coef_d"};
        for (int i = 0; i < coefficients.length; i++) {
            type(page, names[i], coefficients[i]);
        }
        click(page, "btn_emi");
        // Three coefficients read the quadratic result and any other count reads the cubic one.
        // Both pages use the same button name.
        return text(page, coefficients.length == 3 ? "tv_quadratic_result" : "tv_cubic_result");
    }

    @Test
    public void mathTabsArePermutationQuadraticAndCubic() {
        MathSolutions screen = Robolectric.setupActivity(MathSolutions.class);
        com.google.android.material.tabs.TabLayout tabs = view(screen, "math_tabs");
        assertEquals(3, tabs.getTabCount());
        assertEquals("Permutation", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Quadratic", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        assertEquals("Cubic", ((TextView) tabs.getTabAt(2).getCustomView()).getText().toString());
    }

    @Test
    public void mathPermutationGivesNcrAndNpr() {
        MathSolutions screen = Robolectric.setupActivity(MathSolutions.class);
        View page = page(screen, 0, PermutationFragment.class);
        type(page, "et_n", "5");
        type(page, "et_r", "2");
        click(page, "btn_calculate");
        // 5C2 = 10 and 5P2 = 5 × 4 = 20.
        assertEquals("Combination- 10", text(page, "tv_combination"));
        assertEquals("Permutation- 20", text(page, "tv_permutation"));
    }

    @Test
    public void mathPermutationRefusesAnEmptyFieldAndRGreaterThanN() {
        MathSolutions screen = Robolectric.setupActivity(MathSolutions.class);
        View page = page(screen, 0, PermutationFragment.class);
        type(page, "et_n", "5");
        // The first click leaves r empty. r = 6 then exceeds n = 5, and the combination stays
        // blank.
        click(page, "btn_calculate");
        assertEquals("Fields Can't be Null", toast());
        type(page, "et_r", "6");
        click(page, "btn_calculate");
        assertEquals("R can't be Greater than N", toast());
        assertEquals("", text(page, "tv_combination"));
    }

    @Test
    public void mathPermutationIsExactPastTwentyOne() {
        MathSolutions screen = Robolectric.setupActivity(MathSolutions.class);
        View page = page(screen, 0, PermutationFragment.class);
        type(page, "et_n", "25");
        type(page, "et_r", "10");
        click(page, "btn_calculate");
        // 25C10 = 3268760 and 25P10 = 25!/15! = 11861676288000. 21! is already beyond the long
        // range.
        assertEquals("Combination- 3268760", text(page, "tv_combination"));
        assertEquals("Permutation- 11861676288000", text(page, "tv_permutation"));
        // 68! holds 2^64 as a factor, so as a long it was 0 and the division threw.
        type(page, "et_n", "70");
        type(page, "et_r", "2");
        click(page, "btn_calculate");
        // 70C2 = 70 × 69 / 2 = 2415 and 70P2 = 4830.
        assertEquals("Combination- 2415", text(page, "tv_combination"));
        assertEquals("Permutation- 4830", text(page, "tv_permutation"));
    }

    @Test
    public void mathQuadraticGivesBothRoots() {
        MathSolutions screen = Robolectric.setupActivity(MathSolutions.class);
        View page = page(screen, 1, QuadraticFragment.class);
        // x² − 3x + 2 = (x − 1)(x − 2). The larger root comes first.
        assertEquals("x1 = 2.0, x2 = 1.0", solve(page, "1", "-3", "2"));
    }

    @Test
    public void mathQuadraticReportsAZeroANoRealRootsAndEmptyFields() {
        MathSolutions screen = Robolectric.setupActivity(MathSolutions.class);
        View page = page(screen, 1, QuadraticFragment.class);
        assertEquals("Error: Invalid input values for quadratic equation: 'a' cannot be zero.", solve(page, "0", "2", "1"));
        // The discriminant is 0 − 4·1·1 = −4.
        assertEquals("Error: The equation has no real roots.", solve(page, "1", "0", "1"));
        // Only the toast is checked here; the returned text is ignored.
        solve(page, "1", "", "1");
        assertEquals("All Fields are required", toast());
    }

    @Test
    public void mathCubicGivesItsRealRoots() {
        MathSolutions screen = Robolectric.setupActivity(MathSolutions.class);
        View page = page(screen, 2, CubicFragment.class);
        // (x − 1)(x − 2)(x − 3) gives its roots in ascending order, each preceded by a space.
        assertEquals(" 1.0 2.0 3.0", solve(page, "1", "-6", "11", "-6"));
    }

    @Test
    public void mathCubicWithOneOrARepeatedRootAndItsErrors() {
        MathSolutions screen = Robolectric.setupActivity(MathSolutions.class);
        View page = page(screen, 2, CubicFragment.class);
        // x³ − 8 has 2 as its only real root. (x − 1)²(x − 2) lists the repeated root 1 once.
        assertEquals(" 2.0", solve(page, "1", "0", "0", "-8"));
        assertEquals(" 1.0 2.0", solve(page, "1", "-4", "5", "-2"));
        assertEquals("Error: Invalid input values for cubic equation: 'a' cannot be zero.", solve(page, "0", "1", "1", "1"));
        solve(page, "1", "2", "", "1");
        assertEquals("All fields are Required", toast());
    }

    // BMI

    private static void height(BMICalculator screen, int centimetres) {
        ((SeekBar) view(screen, "bmi_height_seek")).setProgress(centimetres);
        // Progress is the height in centimetres, and 0 counts as no height chosen.
        idle();
    }

    @Test
    public void bmiAdultShowsTheValueItsBandAndImage() {
        BMICalculator screen = Robolectric.setupActivity(BMICalculator.class);
        click(screen, "bmi_adult_card");
        assertEquals(screen.getColor(R.color.bmi_selected), ((TextView) view(screen, "bmi_adult_text")).getCurrentTextColor());
        assertEquals(screen.getColor(R.color.bmi_unselected), ((TextView) view(screen, "bmi_child_text")).getCurrentTextColor());
        click(screen, "btn_calculate_bmi");
        assertEquals(View.VISIBLE, view(screen, "bmi_result_layout").getVisibility());
        // The value follows from the defaults of 170 cm and 55 kg: 55 / 1.7² = 19.031141 as a
        // float.
        assertEquals("19.031141", text(screen, "bmi_value"));
        assertEquals("Normal", text(screen, "bmi_status"));
        assertEquals(R.drawable.bmi_normal, imageOf(screen, "bmi_status_image"));
        // No caller sends the "gender" extra, so the gender line stays empty.
        assertNull(screen.getIntent().getStringExtra("gender"));
        assertEquals("", text(screen, "bmi_gender"));
    }

    @Test
    public void bmiChildScaleWithTheHeightSliderAndSteppers() {
        BMICalculator screen = Robolectric.setupActivity(BMICalculator.class);
        click(screen, "bmi_child_card");
        assertEquals(screen.getColor(R.color.bmi_selected), ((TextView) view(screen, "bmi_child_text")).getCurrentTextColor());
        height(screen, 185);
        assertEquals("185", text(screen, "bmi_height_text"));
        click(screen, "bmi_weight_plus");
        click(screen, "bmi_weight_plus");
        click(screen, "bmi_weight_minus");
        // Weight starts at 55, and age starts at 22 (two taps down and one up gives 21).
        assertEquals("56", text(screen, "bmi_weight_text"));
        click(screen, "bmi_age_minus");
        click(screen, "bmi_age_minus");
        click(screen, "bmi_age_plus");
        assertEquals("21", text(screen, "bmi_age_text"));
        click(screen, "btn_calculate_bmi");
        // The expected value uses the same float arithmetic, so it matches the float's string
        // form: 56 / 1.85² ≈ 16.36.
        assertEquals(String.valueOf(56 / (1.85f * 1.85f)), text(screen, "bmi_value"));
        assertEquals("Healthy", text(screen, "bmi_status"));
        assertEquals(R.drawable.bmi_normal, imageOf(screen, "bmi_status_image"));
    }

    @Test
    public void bmiAdultBandsFromLowestToHighest() {
        BMICalculator screen = Robolectric.setupActivity(BMICalculator.class);
        click(screen, "bmi_adult_card");
        // With weight fixed at 55 kg, only height moves the value: 190 → 15.24, 183 → 16.42, 178 →
        // 17.36, 170 → 19.03, 145 → 26.16, 130 → 32.54, 120 → 38.19.
        int[] heights = {190, 183, 178, 170, 145, 130, 120};
        String[] bands = {"Severe Thinness", "Moderate Thinness", "Mild Thinness", "Normal", "Overweight",
            "Obese Class I", "Obese Class II"};
        int[] images = {R.drawable.bmi_underweight, R.drawable.bmi_warning, R.drawable.bmi_warning,
            R.drawable.bmi_normal, R.drawable.bmi_warning, R.drawable.bmi_warning, R.drawable.bmi_obese};
        for (int i = 0; i < heights.length; i++) {
            height(screen, heights[i]);
            click(screen, "btn_calculate_bmi");
            assertEquals(heights[i] + " cm", bands[i], text(screen, "bmi_status"));
            assertEquals(heights[i] + " cm", images[i], imageOf(screen, "bmi_status_image"));
        }
    }

    @Test
    public void bmiChildBandsFromLowestToHighest() {
        BMICalculator screen = Robolectric.setupActivity(BMICalculator.class);
        click(screen, "bmi_child_card");
        // At 55 kg: 200 → 13.75, 185 → 16.07, 165 → 20.20, 140 → 28.06.
        int[] heights = {200, 185, 165, 140};
        String[] bands = {"Underweight", "Healthy", "Overweight", "Obesity"};
        int[] images = {R.drawable.bmi_underweight, R.drawable.bmi_normal, R.drawable.bmi_warning, R.drawable.bmi_obese};
        for (int i = 0; i < heights.length; i++) {
            height(screen, heights[i]);
            click(screen, "btn_calculate_bmi");
            assertEquals(heights[i] + " cm", bands[i], text(screen, "bmi_status"));
            assertEquals(heights[i] + " cm", images[i], imageOf(screen, "bmi_status_image"));
        }
    }

    @Test
    public void bmiAsksForCategoryHeightAndAValidAgeAndWeight() {
        BMICalculator screen = Robolectric.setupActivity(BMICalculator.class);
        // The category is checked before the height, so the first refusal is about the category.
        click(screen, "btn_calculate_bmi");
        assertEquals("Select Your Category First", toast());
        click(screen, "bmi_adult_card");
        height(screen, 0);
        click(screen, "btn_calculate_bmi");
        assertEquals("Select Your Height First", toast());
        height(screen, 170);
        // 22 taps from the default age of 22. The single tap back up afterwards leaves only the
        // weight wrong for the next check.
        for (int i = 0; i < 22; i++) {
            click(screen, "bmi_age_minus");
        }
        click(screen, "btn_calculate_bmi");
        assertEquals("Age is Incorrect", toast());
        click(screen, "bmi_age_plus");
        // 55 taps from the default weight of 55.
        for (int i = 0; i < 55; i++) {
            click(screen, "bmi_weight_minus");
        }
        click(screen, "btn_calculate_bmi");
        assertEquals("Weight Is Incorrect", toast());
        assertEquals(View.GONE, view(screen, "bmi_result_layout").getVisibility());
    }

    // Converter

    @Test
    public void converterConvertsBetweenTwoUnitsOfTheChosenCategory() {
        ConvertNew screen = Robolectric.setupActivity(ConvertNew.class);
        select(screen, "category_spinner", 3);
        // Category 3 lists Kilogram at position 2. The result updates as the value is typed, with
        // no button: 2 × 2.204622622 = 4.409245244.
        assertEquals("Kilogram", ((Spinner) view(screen, "from_unit_spinner")).getAdapter().getItem(2).toString());
        select(screen, "from_unit_spinner", 2);
        select(screen, "to_unit_spinner", 5);
        type(screen, "et_convert_value", "2");
        assertEquals("4.409245244 Pound", text(screen, "tv_convert_result"));
    }

    @Test
    public void converterTemperatureByFormulaAndAnEmptyValueClearsTheResult() {
        ConvertNew screen = Robolectric.setupActivity(ConvertNew.class);
        select(screen, "category_spinner", 4);
        type(screen, "et_convert_value", "100");
        // 100 → 212 Fahrenheit and 373.15 Kelvin, which fits Celsius as the default source unit.
        assertEquals("212 Fahrenheit", text(screen, "tv_convert_result"));
        select(screen, "to_unit_spinner", 2);
        assertEquals("373.15 Kelvin", text(screen, "tv_convert_result"));
        type(screen, "et_convert_value", "");
        assertEquals("", text(screen, "tv_convert_result"));
    }

    // Currency Converter

    private static int position(Spinner spinner, String code) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Matching on "CODE - " keeps one code from matching a longer one that starts with the
            // same letters.
            if (spinner.getItemAtPosition(i).toString().startsWith(code + " - ")) {
                return i;
            }
        }
        throw new AssertionError("no currency " + code);
    }

    private static String awaitResult(CurrencyConverter screen) throws InterruptedException {
        // The rate arrives off the main thread. This polls up to 250 × 20 ms ≈ 5 s, idling each
        // time so the posted update lands, and returns the field even if it is still empty.
        for (int i = 0; i < 250 && text(screen, "resultInput").isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        return text(screen, "resultInput");
    }

    @Test
    public void currencyConvertsTheAmountAtTheServiceRate() throws Exception {
        // Port 0 lets the system pick a free port. The URL is set before the screen is created.
        rates = RateServer.start(0);
        System.setProperty("currency.rate.url", rates.url());
        CurrencyConverter screen = Robolectric.setupActivity(CurrencyConverter.class);
        Spinner from = view(screen, "fromCurrencySpinner");
        Spinner to = view(screen, "toCurrencySpinner");
        assertEquals("USD - US Dollar", from.getItemAtPosition(position(from, "USD")).toString());
        select(screen, "fromCurrencySpinner", position(from, "USD"));
        select(screen, "toCurrencySpinner", position(to, "EUR"));
        type(screen, "amountInput", "10");
        // 10 USD → 9.2 EUR, so the served rate for the pair is 0.92.
        assertEquals("9.2", awaitResult(screen));
    }

    @Test
    public void currencySameOnBothSidesIsRefused() throws Exception {
        rates = RateServer.start(0);
        System.setProperty("currency.rate.url", rates.url());
        CurrencyConverter screen = Robolectric.setupActivity(CurrencyConverter.class);
        select(screen, "fromCurrencySpinner", position(view(screen, "fromCurrencySpinner"), "GBP"));
        select(screen, "toCurrencySpinner", position(view(screen, "toCurrencySpinner"), "GBP"));
        type(screen, "amountInput", "10");
        assertEquals("Both Currency Can't be Same", toast());
        // Gives any fetch time to finish, so an empty result shows the refusal held.
        Thread.sleep(200);
        idle();
        assertEquals("", text(screen, "resultInput"));
    }

    @Test
    public void currencyWithoutANetworkSaysNoInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no networks the screen sees no connection, so no rate server is started. Both
        // spinners are left without an adapter.
        shadowOf(connectivity).clearAllNetworks();
        CurrencyConverter screen = Robolectric.setupActivity(CurrencyConverter.class);
        assertEquals("No Internet", toast());
        assertNull(((Spinner) view(screen, "fromCurrencySpinner")).getAdapter());
        assertNull(((Spinner) view(screen, "toCurrencySpinner")).getAdapter());
    }

    // Calculator

    private static String keys(CalculatorActivity screen, String keys) {
        // Keys are separated by spaces. Operators are the signs −, × and ÷, not ASCII characters;
        // anything else is pressed digit by digit, and an unknown key would miss its view.
        for (String key : keys.split(" ")) {
            switch (key) {
                case "+": click(screen, "btn_calc_add"); break;
                case "−": click(screen, "btn_calc_subtract"); break;
                case "×": click(screen, "btn_calc_multiply"); break;
                case "÷": click(screen, "btn_calc_divide"); break;
                case "=": click(screen, "btn_calc_equals"); break;
                case "C": click(screen, "btn_calc_clear"); break;
                default:
                    for (char digit : key.toCharArray()) {
                        click(screen, "btn_calc_" + digit);
                    }
            }
        }
        return text(screen, "tv_calc_display");
    }

    @Test
    public void calculatorDigitsAndTheFourOperators() {
        CalculatorActivity screen = Robolectric.setupActivity(CalculatorActivity.class);
        assertEquals("15", keys(screen, "12 + 3 ="));
        assertEquals("12 + 3 =", text(screen, "tv_calc_expression"));
        // This continues from 15: 15 × 2 = 30, then 30 − 5 = 25, and 25 ÷ 4 = 6.25. "2 + 3 × 4 =
        // 20" shows strict left-to-right evaluation, with a digit after a result starting a new
        // number.
        assertEquals("25", keys(screen, "× 2 − 5 ="));
        assertEquals("6.25", keys(screen, "÷ 4 ="));
        assertEquals("20", keys(screen, "2 + 3 × 4 ="));
    }

    @Test
    public void calculatorClearStartsAfresh() {
        CalculatorActivity screen = Robolectric.setupActivity(CalculatorActivity.class);
        keys(screen, "7 + 8");
        assertEquals("0", keys(screen, "C"));
        assertEquals("", text(screen, "tv_calc_expression"));
        assertEquals("9", keys(screen, "4 + 5 ="));
    }

    @Test
    public void calculatorDivisionByZeroShowsError() {
        CalculatorActivity screen = Robolectric.setupActivity(CalculatorActivity.class);
        assertEquals("Error", keys(screen, "8 ÷ 0 ="));
        // A digit after Error starts a fresh entry.
        assertEquals("3", keys(screen, "3"));
    }

    // Every screen's back arrow

    @Test
    public void theToolbarBackArrowClosesEachScreen() {
        Class<?>[] screens = {BinaryActivity.class, LogicGatesActivity.class, MathSolutions.class,
            BMICalculator.class, ConvertNew.class, CurrencyConverter.class, CalculatorActivity.class};
        for (Class<?> type : screens) {
            AppCompatActivity screen = (AppCompatActivity) Robolectric.setupActivity(type.asSubclass(Activity.class));
            Toolbar toolbar = view(screen, "toolbar");
            View back = null;
            // The navigation arrow is the toolbar's ImageButton child. If none exists, back stays
            // null and the click fails.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    back = toolbar.getChildAt(i);
                }
            }
            back.performClick();
            // The class name labels which screen did not close.
            assertTrue(type.getSimpleName(), screen.isFinishing());
        }
    }
}
