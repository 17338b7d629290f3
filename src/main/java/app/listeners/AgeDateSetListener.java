package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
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

/**
 * Handles the chosen end date for the age calculation and shows the period from the stored birth
 * date up to that date.
 */
public final class AgeDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final AgeCalculator calculator;

    public AgeDateSetListener(AgeCalculator ageCalculator) {
        this.calculator = ageCalculator;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        try {
            F4.c_2[] dateProperties = AgeCalculator.dateProperties;
            AgeCalculator ageCalculator = this.calculator;
            F4.c_2[] properties = AgeCalculator.dateProperties;
            // Slots 5, 4 and 3 hold day, month and year for the end date, in reverse of the birth
            // slots 0, 1 and 2.
            ageCalculator.toDayDelegate.f(properties[5], Integer.valueOf(day));
            ageCalculator.todayMonthDelegate.f(properties[4], Integer.valueOf(month));
            ageCalculator.todayYearDelegate.f(properties[3], Integer.valueOf(year));
            ageCalculator.getBinding().toDateText.setVisibility(0);
            ActivityTextToSpeechBinding binding = ageCalculator.getBinding();
            // The month is stored zero-based and shown one-based.
            binding.toDateText.setText(day + "-" + (month + 1) + "-" + year);
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over into valid
            // dates instead of failing.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            B0.j_2 birthDayDelegate = ageCalculator.birthDayDelegate;
            F4.c_2 birthDayProperty = AgeCalculator.dateProperties[0];
            int birthDay = ((Number) birthDayDelegate.c(birthDayProperty)).intValue();
            B0.j_2 birthMonthDelegate = ageCalculator.birthMonthDelegate;
            F4.c_2 birthMonthProperty = AgeCalculator.dateProperties[1];
            // Plus one converts the stored zero-based month for the "MM" pattern.
            int birthMonth = ((Number) birthMonthDelegate.c(birthMonthProperty)).intValue() + 1;
            B0.j_2 birthYearDelegate = ageCalculator.birthYearDelegate;
            F4.c_2 birthYearProperty = AgeCalculator.dateProperties[2];
            // Parsing at midnight in the default zone and converting back in the same zone keeps
            // the calendar date. A ParseException is rethrown unchecked.
            LocalDate localDate = simpleDateFormat.parse(birthDay + "/" + birthMonth + "/" + ((Number) birthYearDelegate.c(birthYearProperty)).intValue()).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            B0.j_2 toDayDelegate = ageCalculator.toDayDelegate;
            F4.c_2 toDayProperty = AgeCalculator.dateProperties[5];
            int toDay = ((Number) toDayDelegate.c(toDayProperty)).intValue();
            B0.j_2 todayMonthDelegate = ageCalculator.todayMonthDelegate;
            F4.c_2 todayMonthProperty = AgeCalculator.dateProperties[4];
            int todayMonth = ((Number) todayMonthDelegate.c(todayMonthProperty)).intValue() + 1;
            B0.j_2 todayYearDelegate = ageCalculator.todayYearDelegate;
            F4.c_2 todayYearProperty = AgeCalculator.dateProperties[3];
            LocalDate localDate2 = simpleDateFormat2.parse(toDay + "/" + todayMonth + "/" + ((Number) todayYearDelegate.c(todayYearProperty)).intValue()).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            // Field 1 is Calendar.YEAR.
            int currentYear = Calendar.getInstance().get(1);
            B0.j_2 selectedYearDelegate = ageCalculator.todayYearDelegate;
            F4.c_2 selectedYearProperty = AgeCalculator.dateProperties[3];
            // Only a later year is rejected. A later date within the current year still passes.
            if (((Number) selectedYearDelegate.c(selectedYearProperty)).intValue() > currentYear) {
                ToastUtils.showToast(ageCalculator, "Date is not valid");
                return;
            }
            ageCalculator.getBinding().toDateText.setVisibility(0);
            ((LinearLayout) ageCalculator.getBinding().resultLayout).setVisibility(0);
            // When the end date is before the birth date, every component comes out negative.
            Period periodBetween = Period.between(localDate, localDate2);
            ((TextView) ageCalculator.getBinding().yearsText).setText(String.valueOf(periodBetween.getYears()));
            ((TextView) ageCalculator.getBinding().monthsText).setText(String.valueOf(periodBetween.getMonths()));
            ((TextView) ageCalculator.getBinding().daysText).setText(String.valueOf(periodBetween.getDays()));
        } catch (Throwable thrown) {
            // Exceptions are rethrown without wrapping.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ParseException unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
