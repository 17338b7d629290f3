package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AgeCalculator;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.EMICalculator;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.FuelCalculator;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.RetirementCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;

/** The calculators of issue 2, each through its real screen. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorScreensTest {

    /**
     * Setting the text directly stands in for typing; the screen reads the fields only when a
     * button is clicked.
     */
    static void type(Activity activity, String idName, String text) {
        ((EditText) activity.findViewById(id(activity, idName))).setText(text);
    }

    static void click(Activity activity, String idName) {
        activity.findViewById(id(activity, idName)).performClick();
        // Runs whatever the click posted to the main looper, so toasts and results are in place
        // before the test reads them.
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, String idName) {
        return ((TextView) activity.findViewById(id(activity, idName))).getText().toString();
    }

    /**
     * Ids are looked up by name at run time; an unknown name yields 0.
     */
    static int id(Activity activity, String idName) {
        return activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    }

    @Test
    public void fuelCostFromDistanceMileageAndPrice() {
        FuelCalculator screen = Robolectric.setupActivity(FuelCalculator.class);
        type(screen, "et_distance", "300");
        type(screen, "et_mileage", "15");
        type(screen, "et_fuel_price", "2.5");
        click(screen, "btn_calculate");
        // 300 km at 15 per litre needs 20 litres; 20 litres at 2.5 each cost 50.
        assertEquals("Fuel Quantity: 20.00 liters", text(screen, "tv_quantity"));
        assertEquals("Fuel Cost: 50.00", text(screen, "tv_cost"));
    }

    @Test
    public void fuelCostWithAnEmptyFieldAsksForAll() {
        FuelCalculator screen = Robolectric.setupActivity(FuelCalculator.class);
        type(screen, "et_distance", "300");
        type(screen, "et_fuel_price", "2.5");
        click(screen, "btn_calculate");
        assertEquals("All fields are Required", ShadowToast.getTextOfLatestToast());
        // The refused input leaves the result empty.
        assertEquals("", text(screen, "tv_cost"));
    }

    @Test
    public void fuelCostWithALoneDecimalPointAsksForNumbers() {
        FuelCalculator screen = Robolectric.setupActivity(FuelCalculator.class);
        // A lone point passes the empty-field check but is no number, so it gets the second
        // message; the valid retry shows the screen still works afterwards.
        type(screen, "et_distance", ".");
        type(screen, "et_mileage", "15");
        type(screen, "et_fuel_price", "2.5");
        click(screen, "btn_calculate");
        assertEquals("Enter valid numbers", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen, "tv_cost"));
        type(screen, "et_distance", "300");
        click(screen, "btn_calculate");
        assertEquals("Fuel Cost: 50.00", text(screen, "tv_cost"));
    }

    @Test
    public void emiFromAmountDownPaymentRateAndMonths() {
        EMICalculator screen = Robolectric.setupActivity(EMICalculator.class);
        // The amount less the down payment leaves 100000 to borrow, at 12% a year, so 1% a month,
        // over 12 months.
        type(screen, "et_amount", "120000");
        type(screen, "et_down_payment", "20000");
        type(screen, "et_rate", "12");
        type(screen, "et_months", "12");
        click(screen, "btn_emi");
        // The listener divides the rate as a float, which makes this 8884.89 rather than 8884.88.
        assertEquals("Monthly EMI 8884.89", text(screen, "tv_emi"));
    }

    @Test
    public void emiTakesDecimalAmountsAndAZeroRate() {
        EMICalculator screen = Robolectric.setupActivity(EMICalculator.class);
        // The .50 parts cancel, so the principal is again 100000.
        type(screen, "et_amount", "120000.50");
        type(screen, "et_down_payment", "20000.50");
        type(screen, "et_rate", "12");
        type(screen, "et_months", "12");
        click(screen, "btn_emi");
        assertEquals("Monthly EMI 8884.89", text(screen, "tv_emi"));
        type(screen, "et_rate", "0");
        click(screen, "btn_emi");
        // At a zero rate the EMI is the principal split evenly: 100000 / 12 = 8333.33.
        assertEquals("Monthly EMI 8333.33", text(screen, "tv_emi"));
        // A fractional month count is refused with a toast.
        type(screen, "et_months", "12.5");
        click(screen, "btn_emi");
        assertEquals("Please Enter Valid Numbers", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void retirementBalanceUsesTheYearsField() {
        RetirementCalculator screen = Robolectric.setupActivity(RetirementCalculator.class);
        type(screen, "et_savings", "1000");
        type(screen, "et_salary", "1000");
        type(screen, "et_salary_increase", "0");
        type(screen, "et_contribution", "10");
        type(screen, "et_interest", "12");
        type(screen, "et_years", "2");
        click(screen, "btn_calculate");
        // The expected balance the same way: each month adds 10% of the 1000 salary (100), then 1%
        // interest (12% a year / 12), over 2 years = 24 months.
        double balance = 1000;
        for (int month = 0; month < 24; month++) {
            balance = (balance + 100) * 1.01;
        }
        // Rounded to cents and printed in Java's own double form.
        assertEquals(String.valueOf(Math.round(balance * 100) / 100.0), text(screen, "tv_retirement_result"));
    }

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, as in DatePickerDialog, so 4 is May.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ageFromAPickedBirthDate() {
        AgeCalculator screen = Robolectric.setupActivity(AgeCalculator.class);
        click(screen, "iv_calendar");
        pickDate(1990, 4, 15);
        // The shown month is one-based: 4 shows as 5.
        assertEquals("You select Date :15/5/1990", text(screen, "tv_selected_date"));
        click(screen, "btn_calculate_age");
        // Age is counted up to today, so the expected values are worked out when the test runs.
        Period age = Period.between(LocalDate.of(1990, 5, 15), LocalDate.now());
        assertEquals(String.valueOf(age.getYears()), text(screen, "tv_years"));
        assertEquals(String.valueOf(age.getMonths()), text(screen, "tv_months"));
        assertEquals(String.valueOf(age.getDays()), text(screen, "tv_days"));
    }

    @Test
    public void agePeriodToASecondPickedDate() {
        AgeCalculator screen = Robolectric.setupActivity(AgeCalculator.class);
        click(screen, "iv_calendar");
        // 31 Jan 2000 to 1 Mar 2010 is 10 years, 1 month (to 28 Feb 2010) and 1 day.
        pickDate(2000, 0, 31);
        click(screen, "btn_to_date");
        pickDate(2010, 2, 1);
        // The second date is shown as day-month-year without padding.
        assertEquals("1-3-2010", text(screen, "tv_to_date"));
        assertEquals("10", text(screen, "tv_years"));
        assertEquals("1", text(screen, "tv_months"));
        assertEquals("1", text(screen, "tv_days"));
    }

    @Test
    public void ageRejectsABirthYearInTheFuture() {
        AgeCalculator screen = Robolectric.setupActivity(AgeCalculator.class);
        click(screen, "iv_calendar");
        // Next year's date is in the future whatever today is.
        pickDate(LocalDate.now().getYear() + 1, 0, 1);
        click(screen, "btn_calculate_age");
        assertEquals("Date is not valid", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(id(screen, "result_layout")).getVisibility() != android.view.View.VISIBLE);
    }
}
