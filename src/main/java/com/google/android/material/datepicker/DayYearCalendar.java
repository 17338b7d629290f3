package com.google.android.material.datepicker;

import android.view.View;

/**
 * A calendar that shows either its day grid (calendarSelector = 1) or its year list
 * (calendarSelector = 2).
 */
public class DayYearCalendar {
    public int calendarSelector = 1;
    public View dayFrame;
    public View yearFrame;

    /**
     * Shows the part the selector names (1 days, 2 years) and hides the other.
     */
    public void setSelector(int selector) {
        // Any value other than 1 or 2 hides both frames, and a frame not set is skipped.
        this.calendarSelector = selector;
        if (yearFrame != null) {
            yearFrame.setVisibility(selector == 2 ? View.VISIBLE : View.GONE);
        }
        if (dayFrame != null) {
            dayFrame.setVisibility(selector == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
