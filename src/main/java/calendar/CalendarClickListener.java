package calendar;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import app.listeners.ClickDispatcher;

import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.galdanex.mobiletoolbox.smarttoolbox.periodtracker.PeriodTracker;

/**
 * Click handler of the period tracker: kind 0 closes the screen, kind 1 opens the dialog that picks
 * the period date and saves it.
 */
public final class CalendarClickListener implements View.OnClickListener {
    public final PeriodTracker tracker;
    public final int kind;

    public CalendarClickListener(PeriodTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                tracker.finish();
                return;
            default:
                Dialog dialog = new Dialog(tracker);
                dialog.setContentView(R.layout.dialog_period_date);
                DatePicker picker = dialog.findViewById(R.id.periodDatePicker);
                TextView dateText = tracker.getBinding().dateText;
                // The picked day of the month goes to the date text, which the save button
                // stores.
                picker.setOnDateChangedListener(
                        (datePicker, year, month, dayOfMonth) -> dateText.setText(String.valueOf(dayOfMonth)));
                dateText.setText(String.valueOf(picker.getDayOfMonth()));
                Button saveButton = dialog.findViewById(R.id.btnSavePeriod);
                saveButton.setOnClickListener(new ClickDispatcher(tracker, 10, dialog));
                // The calendar is drawn again once the dialog closes, so a saved date shows at
                // once.
                dialog.setOnDismissListener(d -> tracker.renderCalendar(""));
                dialog.show();
                return;
        }
    }
}
