/*
 * Handles two clicks on the age screen, chosen by an action code. Action 0 closes the
 * AgeCalculator activity. Any other value opens a Holo date picker preset to today, and the picked
 * end date goes to AgeDateSetListener, which computes the age up to that date.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AgeCalculator;

import java.util.Calendar;

public final class AgeDatePickerClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 finishes the activity, and every other value opens the
     * picker.
     */
    public final int action;
    public final AgeCalculator calculator;

    public AgeDatePickerClickListener(AgeCalculator ageCalculator, int action) {
        this.action = action;
        this.calculator = ageCalculator;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        AgeCalculator ageCalculator = this.calculator;
        switch (action) {
            case 0: {
                ageCalculator.finish();
                return;
            }
            default: {
                Calendar calendar = Calendar.getInstance();
                // MONTH is zero-based, which is the form DatePickerDialog expects.
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                // The picker starts at today's date and reports the chosen end date to a new
                // AgeDateSetListener.
                DatePickerDialog datePickerDialog = new DatePickerDialog(ageCalculator, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new AgeDateSetListener(ageCalculator), year, month, day);
                Window window = datePickerDialog.getWindow();
                // checkNotNull throws if the dialog has no window, so the picker is not shown in
                // that case.
                Intrinsics.checkNotNull(window);
                // A transparent background leaves only the Holo dialog content drawn.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                datePickerDialog.show();
                return;
            }
        }
    }
}
