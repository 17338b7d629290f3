/*
 * Receives the end date picked on the age screen and stores it in the AgeCalculator's end-day,
 * end-month and end-year delegates, then shows it as d-M-yyyy. It reads back the birth date and
 * the end date through the delegates, parses both as dd/MM/yyyy in the system zone, and fills in
 * the years, months and days between them. BirthDateSetListener writes the birth delegates.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AgeCalculator;

import databinding.ActivityTextToSpeechBinding;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Locale;

import utils.ToastUtils;

public final class AgeDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final AgeCalculator calculator;

    public AgeDateSetListener(AgeCalculator ageCalculator) {
        this.calculator = ageCalculator;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        try {
            AgeCalculator ageCalculator = this.calculator;
            // dateProperties entries 0 to 2 are birth day, month and year, and entries 3 to 5 are
            // end year, month and day; each setValue and getValue must pass the entry that matches
            // its delegate.
            kotlin.reflect.KProperty[] properties = AgeCalculator.dateProperties;
            // Writing the delegates first means the end-date values read back further down are the
            // ones just picked.
            ageCalculator.toDayDelegate.setValue(ageCalculator, properties[5], Integer.valueOf(day));
            ageCalculator.todayMonthDelegate.setValue(ageCalculator, properties[4], Integer.valueOf(month));
            ageCalculator.todayYearDelegate.setValue(ageCalculator, properties[3], Integer.valueOf(year));
            ageCalculator.getBinding().toDateText.setVisibility(View.VISIBLE);
            ActivityTextToSpeechBinding binding = ageCalculator.getBinding();
            // The month is zero-based, so picking 4 March 2024 shows "4-3-2024".
            binding.toDateText.setText(day + "-" + (month + 1) + "-" + year);
            SimpleDateFormat birthDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            kotlin.properties.ReadWriteProperty birthDayDelegate = ageCalculator.birthDayDelegate;
            kotlin.reflect.KProperty birthDayProperty = AgeCalculator.dateProperties[0];
            int birthDay = ((Number) birthDayDelegate.getValue(ageCalculator, birthDayProperty)).intValue();
            kotlin.properties.ReadWriteProperty birthMonthDelegate = ageCalculator.birthMonthDelegate;
            kotlin.reflect.KProperty birthMonthProperty = AgeCalculator.dateProperties[1];
            // Adding 1 turns the stored zero-based month into the 1 to 12 form that dd/MM/yyyy
            // expects.
            int birthMonth = ((Number) birthMonthDelegate.getValue(ageCalculator, birthMonthProperty)).intValue() + 1;
            kotlin.properties.ReadWriteProperty birthYearDelegate = ageCalculator.birthYearDelegate;
            kotlin.reflect.KProperty birthYearProperty = AgeCalculator.dateProperties[2];
            // For stored birth values 5, 2 and 1990 the parsed string is "5/3/1990".
            LocalDate birthDate = birthDateFormat.parse(birthDay + "/" + birthMonth + "/" + ((Number) birthYearDelegate.getValue(ageCalculator, birthYearProperty)).intValue()).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            SimpleDateFormat endDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            kotlin.properties.ReadWriteProperty toDayDelegate = ageCalculator.toDayDelegate;
            kotlin.reflect.KProperty toDayProperty = AgeCalculator.dateProperties[5];
            int toDay = ((Number) toDayDelegate.getValue(ageCalculator, toDayProperty)).intValue();
            kotlin.properties.ReadWriteProperty todayMonthDelegate = ageCalculator.todayMonthDelegate;
            kotlin.reflect.KProperty todayMonthProperty = AgeCalculator.dateProperties[4];
            int todayMonth = ((Number) todayMonthDelegate.getValue(ageCalculator, todayMonthProperty)).intValue() + 1;
            kotlin.properties.ReadWriteProperty todayYearDelegate = ageCalculator.todayYearDelegate;
            kotlin.reflect.KProperty todayYearProperty = AgeCalculator.dateProperties[3];
            LocalDate endDate = endDateFormat.parse(toDay + "/" + todayMonth + "/" + ((Number) todayYearDelegate.getValue(ageCalculator, todayYearProperty)).intValue()).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            // Only the selected end year is checked. A year after the current one shows a toast
            // and leaves the result panel unchanged, although the end-date label has already been
            // updated above.
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            kotlin.properties.ReadWriteProperty selectedYearDelegate = ageCalculator.todayYearDelegate;
            kotlin.reflect.KProperty selectedYearProperty = AgeCalculator.dateProperties[3];
            if (((Number) selectedYearDelegate.getValue(ageCalculator, selectedYearProperty)).intValue() > currentYear) {
                ToastUtils.showToast(ageCalculator, "Date is not valid");
                return;
            }
            ageCalculator.getBinding().toDateText.setVisibility(View.VISIBLE);
            ageCalculator.getBinding().resultLayout.setVisibility(View.VISIBLE);
            // From 5 March 1990 to 4 March 2024 this gives 33 years, 11 months, 28 days; an end
            // date before the birth date gives negative components.
            Period periodBetween = Period.between(birthDate, endDate);
            ((TextView) ageCalculator.getBinding().yearsText).setText(String.valueOf(periodBetween.getYears()));
            ((TextView) ageCalculator.getBinding().monthsText).setText(String.valueOf(periodBetween.getMonths()));
            ((TextView) ageCalculator.getBinding().daysText).setText(String.valueOf(periodBetween.getDays()));
        } catch (Throwable thrown) {
            // Checked exceptions such as ParseException propagate unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ParseException unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T satisfies the compiler; at run time the original throwable is
        // thrown as is.
        throw (T) thrown;
    }
}
