/*
 * Shows a one-month calendar grid for the month of selectedDate. onCreate binds eight child views,
 * draws behind transparent system bars, sets selectedDate to today and renders. nextMonthAction
 * and previousMonthAction shift selectedDate by one month and render again. renderCalendar reloads
 * the saved "periodDate" value, writes the month label and builds 42 day-cell strings. It passes
 * these, with the selected day, the given periodDays text, the saved value and the month label, to
 * a new CalendarAdapter in a seven-column grid. The activity also serves as the adapter's
 * CalendarCallback.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.periodtracker;

import databinding.ActivityBinaryBinding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calendar.CalendarCallback;
import calendar.CalendarClickListener;
import calendar.CalendarAdapter;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import preferences.PreferenceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PeriodTracker extends AppCompatActivity implements CalendarCallback {
    public ActivityBinaryBinding binding;
    /**
     * Refreshed from preferences at the start of every renderCalendar and passed to the adapter;
     * null before the first render.
     */
    public String periodNextDate;
    /**
     * The month shown is this date's month; onCreate sets it before the first render, and every
     * method that reads it throws if it is still unset.
     */
    public LocalDate selectedDate;

    public final ActivityBinaryBinding getBinding() {
        ActivityBinaryBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * plusMonths keeps the day of month when it exists and otherwise clamps to the last day, so
     * the 31st moved into a 30-day month becomes the 30th; the grid is then redrawn with an empty
     * periodDays text.
     */
    public final void nextMonthAction(View view) {
        LocalDate localDate = this.selectedDate;
        if (localDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
            throw null;
        }
        LocalDate nextMonth = localDate.plusMonths(1L);
        Intrinsics.checkNotNullExpressionValue(nextMonth, "plusMonths(...)");
        this.selectedDate = nextMonth;
        renderCalendar("");
    }

    /**
     * Same clamping in the other direction: the 31st moved back into a 30-day month becomes the
     * 30th, and the redraw again passes an empty periodDays text.
     */
    public final void previousMonthAction(View view) {
        LocalDate localDate = this.selectedDate;
        if (localDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
            throw null;
        }
        LocalDate previousMonth = localDate.minusMonths(1L);
        Intrinsics.checkNotNullExpressionValue(previousMonth, "minusMonths(...)");
        this.selectedDate = previousMonth;
        renderCalendar("");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(2131558471, null, false);
        // Tracks which view is looked up, so a missing one can be reported
        int viewId = 2131361959;
        // Each lookup runs only after the previous one succeeded, so viewId ends up holding the id
        // of the first missing view.
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, 2131361959);
        if (actionButton != null) {
            viewId = 2131361986;
            RecyclerView calendarRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131361986);
            if (calendarRecycler != null) {
                viewId = 2131362359;
                TextView monthView = (TextView) ViewBindings.findChildViewById(rootView, 2131362359);
                if (monthView != null) {
                    viewId = 2131362648;
                    TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, 2131362648);
                    if (dateView != null) {
                        viewId = 2131362649;
                        TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131362649);
                        if (firstLabel != null) {
                            viewId = 2131362655;
                            TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131362655);
                            if (secondLabel != null) {
                                viewId = 2131362656;
                                TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131362656);
                                if (thirdLabel != null) {
                                    viewId = 2131362754;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131362754);
                                    if (toolbar != null) {
                                        // Reached only with all eight views found; the root must
                                        // be a LinearLayout or the cast throws.
                                        this.binding = new ActivityBinaryBinding((LinearLayout) rootView, actionButton, calendarRecycler, monthView, dateView, firstLabel, secondLabel, thirdLabel, toolbar);
                                        setContentView(getBinding().root);
                                        // Draw the layout behind transparent status and navigation bars
                                        Window window = getWindow();
                                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                        window.setStatusBarColor(Color.TRANSPARENT);
                                        window.setNavigationBarColor(Color.TRANSPARENT);
                                        ActivityBinaryBinding binding = getBinding();
                                        // Both listeners are CalendarClickListener instances on
                                        // this activity, told apart by the second argument: 0 here
                                        // for toolbar navigation, 1 below for the action button.
                                        CalendarClickListener toolbarListener = new CalendarClickListener(this, 0);
                                        binding.toolbar.setNavigationOnClickListener(toolbarListener);
                                        LocalDate today = LocalDate.now();
                                        Intrinsics.checkNotNullExpressionValue(today, "now(...)");
                                        // selectedDate must be set before renderCalendar, which
                                        // throws an uninitialized-property exception if it is
                                        // missing.
                                        this.selectedDate = today;
                                        renderCalendar("");
                                        ActivityBinaryBinding binding2 = getBinding();
                                        CalendarClickListener actionListener = new CalendarClickListener(this, 1);
                                        binding2.actionButton.setOnClickListener(actionListener);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    public final void renderCalendar(String periodDays) {
        // Defaults to "1" when nothing has been saved; the value is kept in periodNextDate for the
        // adapter.
        String storedDate = PreferenceHelper.getPreferences().getString("periodDate", "1");
        Intrinsics.checkNotNullExpressionValue(storedDate, "getString(...)");
        this.periodNextDate = storedDate;
        ActivityBinaryBinding binding = getBinding();
        LocalDate localDate = this.selectedDate;
        if (localDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
            throw null;
        }
        DateTimeFormatter monthFormatter = DateTimeFormatter.ofPattern("MM/yyyy");
        // Pattern MM/yyyy gives a two-digit month and a four-digit year, so the third month shows
        // as "03/" followed by the year.
        String monthLabel = localDate.format(monthFormatter);
        Intrinsics.checkNotNullExpressionValue(monthLabel, "format(...)");
        binding.monthText.setText(monthLabel);
        LocalDate localDate2 = this.selectedDate;
        if (localDate2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
            throw null;
        }
        ArrayList cells = new ArrayList();
        int lengthOfMonth = YearMonth.from(localDate2).lengthOfMonth();
        LocalDate localDate3 = this.selectedDate;
        if (localDate3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
            throw null;
        }
        // ISO day number of the month's first day, from Monday 1 to Sunday 7; that many leading
        // cells stay empty, so a month starting on Monday gets one blank and one starting on
        // Sunday gets a whole blank first row.
        int firstDayOfWeek = localDate3.withDayOfMonth(1).getDayOfWeek().getValue();
        // Six weeks of cells; cells outside the month stay empty
        for (int cell = 1; cell < 43; cell++) {
            // Example: a 30-day month starting on Wednesday (3) leaves cells 1 to 3 empty, labels
            // cells 4 to 33 "1" to "30" and leaves 34 to 42 empty; at most 7 + 31 = 38 cells are
            // needed, so 42 always hold every day.
            if (cell <= firstDayOfWeek || cell > lengthOfMonth + firstDayOfWeek) {
                cells.add("");
            } else {
                cells.add(String.valueOf(cell - firstDayOfWeek));
            }
        }
        LocalDate localDate4 = this.selectedDate;
        if (localDate4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
            throw null;
        }
        // Two-digit, zero-padded day of selectedDate, e.g. "05" for the fifth, whereas the cell
        // labels are not padded.
        String selectedDay = localDate4.format(DateTimeFormatter.ofPattern("dd"));
        String nextDate = this.periodNextDate;
        if (nextDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("periodNextDate");
            throw null;
        }
        LocalDate localDate5 = this.selectedDate;
        if (localDate5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
            throw null;
        }
        DateTimeFormatter monthFormatter2 = DateTimeFormatter.ofPattern("MM/yyyy");
        String monthLabel2 = localDate5.format(monthFormatter2);
        Intrinsics.checkNotNullExpressionValue(monthLabel2, "format(...)");
        // This activity is passed twice, the second time in the callback position, together with
        // the cells, the selected day, periodDays, the saved value and the same month label shown
        // in the header.
        CalendarAdapter calendarAdapter = new CalendarAdapter(this, cells, this, selectedDay, periodDays, nextDate, monthLabel2);
        // With seven columns each row is one week, and the first column falls on Sunday because a
        // Monday start leaves exactly one leading blank.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 7);
        // A new layout manager and adapter are installed on every render, so the whole grid is
        // rebuilt each time the month changes.
        getBinding().calendarRecycler.setLayoutManager(gridLayoutManager);
        getBinding().calendarRecycler.setAdapter(calendarAdapter);
    }
}
