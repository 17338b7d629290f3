package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AgeCalculator;

import java.util.Calendar;

/**
 * Click listener for the age calculator. Action 0 closes the screen, and any other value opens a
 * date picker preset to today.
 */
public final class AgeDatePickerClickListener implements View.OnClickListener {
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
                kotlin.reflect.KProperty[] dateProperties = AgeCalculator.dateProperties;
                ageCalculator.finish();
                return;
            }
            default: {
                kotlin.reflect.KProperty[] dateProperties = AgeCalculator.dateProperties;
                Calendar calendar = Calendar.getInstance();
                // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR. MONTH is
                // zero-based, which is the form DatePickerDialog expects.
                int day = calendar.get(5);
                int month = calendar.get(2);
                int year = calendar.get(1);
                DatePickerDialog datePickerDialog = new DatePickerDialog(ageCalculator, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new AgeDateSetListener(ageCalculator), year, month, day);
                Window window = datePickerDialog.getWindow();
                Intrinsics.checkNotNull(window);
                // Color 0 is fully transparent, so only the Holo dialog content is drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
                datePickerDialog.show();
                return;
            }
        }
    }
}
