/*
 * Takes the birth date picked in a date dialog and stores it twice, in the shared IntRef holders
 * and in AgeCalculator's birth delegates. It then shows the calculate button, attaches an
 * AgeCalculateClickListener over the same holders, and displays the picked date.
 * AgeDateSetListener later reads the birth delegates, and the calculate button reads the holders.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AgeCalculator;

public final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final kotlin.jvm.internal.Ref.IntRef dayHolder;
    public final kotlin.jvm.internal.Ref.IntRef monthHolder;
    public final kotlin.jvm.internal.Ref.IntRef yearHolder;
    public final AgeCalculator calculator;

    public BirthDateSetListener(kotlin.jvm.internal.Ref.IntRef dayHolder, kotlin.jvm.internal.Ref.IntRef monthHolder, kotlin.jvm.internal.Ref.IntRef yearHolder, AgeCalculator ageCalculator) {
        this.dayHolder = dayHolder;
        this.monthHolder = monthHolder;
        this.yearHolder = yearHolder;
        this.calculator = ageCalculator;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        kotlin.jvm.internal.Ref.IntRef dayHolder = this.dayHolder;
        kotlin.jvm.internal.Ref.IntRef monthHolder = this.monthHolder;
        kotlin.jvm.internal.Ref.IntRef yearHolder = this.yearHolder;
        AgeCalculator ageCalculator = this.calculator;
        // The month stays zero-based in both stores, and every reader adds 1 when it builds a date
        // string.
        dayHolder.element = day;
        monthHolder.element = month;
        yearHolder.element = year;
        kotlin.reflect.KProperty[] properties = AgeCalculator.dateProperties;
        // Delegate indices 0, 1 and 2 must line up with the indices AgeDateSetListener reads for
        // the birth day, month and year.
        ageCalculator.birthDayDelegate.setValue(ageCalculator, properties[0], Integer.valueOf(day));
        ageCalculator.birthMonthDelegate.setValue(ageCalculator, properties[1], Integer.valueOf(month));
        ageCalculator.birthYearDelegate.setValue(ageCalculator, properties[2], Integer.valueOf(year));
        ageCalculator.getBinding().calculateButton.setVisibility(View.VISIBLE);
        // Each pick installs a new listener. Because the listener shares the holders, it reads the
        // latest values at click time.
        ageCalculator.getBinding().calculateButton.setOnClickListener(new AgeCalculateClickListener(dayHolder, monthHolder, yearHolder, ageCalculator));
        // For 5 March 1990 this shows "You select Date :5/3/1990".
        ageCalculator.getBinding().selectedDateText.setText("You select Date :" + dayHolder.element + "/" + (monthHolder.element + 1) + "/" + yearHolder.element);
    }
}
