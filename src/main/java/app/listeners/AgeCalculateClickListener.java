/*
 * Computes an age when the calculate button is clicked. It reads the day, zero-based month and
 * year from IntRef holders, parses them as a dd/MM/yyyy date in the system time zone, and shows
 * the years, months and days from that date to today in the AgeCalculator layout. The holders are
 * the same objects BirthDateSetListener writes, so a click reads the most recently picked birth
 * date.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AgeCalculator;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Locale;

import utils.ToastUtils;

public final class AgeCalculateClickListener implements View.OnClickListener {
    /**
     * Mutable int cells shared with BirthDateSetListener; monthHolder keeps the DatePicker's
     * zero-based month.
     */
    public final kotlin.jvm.internal.Ref.IntRef dayHolder;
    public final kotlin.jvm.internal.Ref.IntRef monthHolder;
    public final kotlin.jvm.internal.Ref.IntRef yearHolder;
    public final AgeCalculator calculator;

    public AgeCalculateClickListener(kotlin.jvm.internal.Ref.IntRef dayHolder, kotlin.jvm.internal.Ref.IntRef monthHolder, kotlin.jvm.internal.Ref.IntRef yearHolder, AgeCalculator ageCalculator) {
        this.dayHolder = dayHolder;
        this.monthHolder = monthHolder;
        this.yearHolder = yearHolder;
        this.calculator = ageCalculator;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            kotlin.jvm.internal.Ref.IntRef dayHolder = this.dayHolder;
            kotlin.jvm.internal.Ref.IntRef monthHolder = this.monthHolder;
            kotlin.jvm.internal.Ref.IntRef yearHolder = this.yearHolder;
            AgeCalculator ageCalculator = this.calculator;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            // The month is shifted by one because the picker's month is zero-based, so day 5,
            // month 2, year 1990 becomes "5/3/1990", which is 5 March 1990.
            LocalDate localDate = simpleDateFormat.parse(dayHolder.element + "/" + (monthHolder.element + 1) + "/" + yearHolder.element).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(dayHolder.element + "/" + (monthHolder.element + 1) + "/" + yearHolder.element).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            // Period.between counts whole years, then months, then days; from 5 March 1990 to 4
            // March 2024 it gives 33 years, 11 months, 28 days.
            Period periodBetween = Period.between(localDate, LocalDate.now());
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // A birth year after the current calendar year shows a toast and returns before any
            // result view is touched.
            if (yearHolder.element > currentYear) {
                ToastUtils.showToast(ageCalculator, "Date is not valid");
                return;
            }
            // The to-date label and the result panel are made visible before the three counts are
            // filled in.
            ageCalculator.getBinding().toDateText.setVisibility(View.VISIBLE);
            ageCalculator.getBinding().resultLayout.setVisibility(View.VISIBLE);
            ((TextView) ageCalculator.getBinding().yearsText).setText(String.valueOf(periodBetween.getYears()));
            ((TextView) ageCalculator.getBinding().monthsText).setText(String.valueOf(periodBetween.getMonths()));
            ((TextView) ageCalculator.getBinding().daysText).setText(String.valueOf(periodBetween.getDays()));
        } catch (Throwable thrown) {
            // Any throwable, including a ParseException from parse, leaves onClick through rethrow
            // without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ParseException unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept throwing a checked exception
        // undeclared; at run time the same object is thrown.
        throw (T) thrown;
    }
}
