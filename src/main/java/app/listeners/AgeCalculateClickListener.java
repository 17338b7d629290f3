package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AgeCalculator;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Locale;

import utils.ToastUtils;

/**
 * Computes the age from the shared birth-date holders up to today's date.
 */
public final class AgeCalculateClickListener implements View.OnClickListener {
    public final y4.m_2 dayHolder;
    public final y4.m_2 monthHolder;
    public final y4.m_2 yearHolder;
    public final AgeCalculator calculator;

    public AgeCalculateClickListener(y4.m_2 dayHolder, y4.m_2 monthHolder, y4.m_2 yearHolder, AgeCalculator ageCalculator) {
        this.dayHolder = dayHolder;
        this.monthHolder = monthHolder;
        this.yearHolder = yearHolder;
        this.calculator = ageCalculator;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            F4.c_2[] dateProperties = AgeCalculator.dateProperties;
            y4.m_2 dayHolder = this.dayHolder;
            y4.m_2 monthHolder = this.monthHolder;
            y4.m_2 yearHolder = this.yearHolder;
            AgeCalculator ageCalculator = this.calculator;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            // The month holder is zero-based, so one is added for the "MM" pattern. Lenient
            // parsing rolls over invalid days.
            LocalDate localDate = simpleDateFormat.parse(dayHolder.L + "/" + (monthHolder.L + 1) + "/" + yearHolder.L).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            // The result of this second parse is discarded. It can only throw on input the first
            // parse already accepted.
            new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(dayHolder.L + "/" + (monthHolder.L + 1) + "/" + yearHolder.L).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            // A birth date later than today yields negative components, and those are only partly
            // caught by the year check below.
            Period periodBetween = Period.between(localDate, LocalDate.now());
            // Field 1 is Calendar.YEAR.
            int currentYear = Calendar.getInstance().get(1);
            // The period is computed before this check, but nothing is shown when the year is in
            // the future.
            if (yearHolder.L > currentYear) {
                ToastUtils.showToast(ageCalculator, "Date is not valid");
                return;
            }
            ageCalculator.getBinding().toDateText.setVisibility(0);
            ((LinearLayout) ageCalculator.getBinding().resultLayout).setVisibility(0);
            ((TextView) ageCalculator.getBinding().yearsText).setText(String.valueOf(periodBetween.getYears()));
            ((TextView) ageCalculator.getBinding().monthsText).setText(String.valueOf(periodBetween.getMonths()));
            ((TextView) ageCalculator.getBinding().daysText).setText(String.valueOf(periodBetween.getDays()));
        } catch (Throwable thrown) {
            // Checked exceptions such as ParseException escape onClick unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ParseException unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
