package app.listeners;

import android.app.DatePickerDialog;
import android.widget.Button;
import android.widget.DatePicker;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AgeCalculator;

/**
 * Stores the chosen birth date, shows the calculate button, and wires that button to a listener
 * that shares the same holders.
 */
public final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final y4.m_2 dayHolder;
    public final y4.m_2 monthHolder;
    public final y4.m_2 yearHolder;
    public final AgeCalculator calculator;

    public BirthDateSetListener(y4.m_2 dayHolder, y4.m_2 monthHolder, y4.m_2 yearHolder, AgeCalculator ageCalculator) {
        this.dayHolder = dayHolder;
        this.monthHolder = monthHolder;
        this.yearHolder = yearHolder;
        this.calculator = ageCalculator;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        F4.c_2[] dateProperties = AgeCalculator.dateProperties;
        y4.m_2 dayHolder = this.dayHolder;
        y4.m_2 monthHolder = this.monthHolder;
        y4.m_2 yearHolder = this.yearHolder;
        AgeCalculator ageCalculator = this.calculator;
        // The holders are shared with the AgeCalculateClickListener created below, so later edits
        // to them are seen at calculation time.
        dayHolder.L = day;
        // month is zero-based, as DatePicker supplies it, and is stored that way.
        monthHolder.L = month;
        yearHolder.L = year;
        F4.c_2[] properties = AgeCalculator.dateProperties;
        ageCalculator.birthDayDelegate.f(properties[0], Integer.valueOf(day));
        ageCalculator.birthMonthDelegate.f(properties[1], Integer.valueOf(month));
        ageCalculator.birthYearDelegate.f(properties[2], Integer.valueOf(year));
        ((Button) ageCalculator.getBinding().calculateButton).setVisibility(0);
        ((Button) ageCalculator.getBinding().calculateButton).setOnClickListener(new AgeCalculateClickListener(dayHolder, monthHolder, yearHolder, ageCalculator));
        // One is added to the month for display only, e.g. stored 0 is shown as 1.
        ageCalculator.getBinding().selectedDateText.setText("You select Date :" + dayHolder.L + "/" + (monthHolder.L + 1) + "/" + yearHolder.L);
    }
}
