package com.galdanex.mobiletoolbox.smarttoolbox.periodtracker;

import databinding.ActivityBinaryBinding;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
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

/**
 * Month calendar screen; selectedDate decides which month is shown, and the stored "periodDate"
 * goes to the adapter.
 */
public final class PeriodTracker extends AppCompatActivity implements CalendarCallback {
    public static final int defaultOption = 0;
    public ActivityBinaryBinding binding;
    public String periodNextDate;
    public LocalDate selectedDate;

    public final ActivityBinaryBinding getBinding() {
        ActivityBinaryBinding activityBinaryBinding = this.binding;
        if (activityBinaryBinding != null) {
            return activityBinaryBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Changes only the month. plusMonths clamps the day to the end of a shorter month, so Jan 31
     * becomes Feb 28 or 29.
     */
    public final void nextMonthAction(View view) {
        LocalDate localDate = this.selectedDate;
        if (localDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
            throw null;
        }
        LocalDate localDatePlusMonths = localDate.plusMonths(1L);
        Intrinsics.checkNotNullExpressionValue(localDatePlusMonths, "plusMonths(...)");
        this.selectedDate = localDatePlusMonths;
        // The empty string means no period days are passed for the rerendered month.
        renderCalendar("");
    }

    public final void previousMonthAction(View view) {
        LocalDate localDate = this.selectedDate;
        if (localDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
            throw null;
        }
        LocalDate localDateMinusMonths = localDate.minusMonths(1L);
        Intrinsics.checkNotNullExpressionValue(localDateMinusMonths, "minusMonths(...)");
        this.selectedDate = localDateMinusMonths;
        renderCalendar("");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View viewInflate = getLayoutInflater().inflate(2131558471, null, false);
        // Tracks which view is looked up, so a missing one can be reported
        int viewId = 2131361959;
        Button button = (Button) ViewBindings.findChildViewById(viewInflate, 2131361959);
        if (button != null) {
            viewId = 2131361986;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, 2131361986);
            if (recyclerView != null) {
                viewId = 2131362359;
                TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, 2131362359);
                if (textView != null) {
                    viewId = 2131362648;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, 2131362648);
                    if (textView2 != null) {
                        viewId = 2131362649;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, 2131362649);
                        if (textView3 != null) {
                            viewId = 2131362655;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(viewInflate, 2131362655);
                            if (textView4 != null) {
                                viewId = 2131362656;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(viewInflate, 2131362656);
                                if (textView5 != null) {
                                    viewId = 2131362754;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(viewInflate, 2131362754);
                                    if (toolbar != null) {
                                        this.binding = new ActivityBinaryBinding((LinearLayout) viewInflate, button, recyclerView, textView, textView2, textView3, textView4, textView5, toolbar);
                                        setContentView((LinearLayout) getBinding().root);
                                        // Draw the layout behind transparent status and navigation bars
                                        Window window = getWindow();
                                        window.clearFlags(67108864);
                                        window.addFlags(RecyclerView.UNDEFINED_DURATION);
                                        window.getDecorView().setSystemUiVisibility(1024);
                                        window.setStatusBarColor(0);
                                        window.setNavigationBarColor(0);
                                        ActivityBinaryBinding binding = getBinding();
                                        CalendarClickListener listener = new CalendarClickListener(this, 0);
                                        binding.toolbar.setNavigationOnClickListener(listener);
                                        // Must be set before renderCalendar, which throws while
                                        // selectedDate is null.
                                        LocalDate localDateNow = LocalDate.now();
                                        Intrinsics.checkNotNullExpressionValue(localDateNow, "now(...)");
                                        this.selectedDate = localDateNow;
                                        renderCalendar("");
                                        ActivityBinaryBinding binding2 = getBinding();
                                        CalendarClickListener listener2 = new CalendarClickListener(this, 1);
                                        binding2.actionButton.setOnClickListener(listener2);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(viewId)));
    }

    public final void renderCalendar(String periodDays) {
        // Falls back to "1" when nothing has been saved.
        String string = PreferenceHelper.getPreferences().getString("periodDate", "1");
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        this.periodNextDate = string;
        ActivityBinaryBinding binding = getBinding();
        LocalDate localDate = this.selectedDate;
        if (localDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
            throw null;
        }
        DateTimeFormatter dateTimeFormatterOfPattern = DateTimeFormatter.ofPattern("MM/yyyy");
        String strFormat = localDate.format(dateTimeFormatterOfPattern);
        Intrinsics.checkNotNullExpressionValue(strFormat, "format(...)");
        binding.monthText.setText(strFormat);
        LocalDate localDate2 = this.selectedDate;
        if (localDate2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
            throw null;
        }
        ArrayList arrayList = new ArrayList();
        int lengthOfMonth = YearMonth.from(localDate2).lengthOfMonth();
        LocalDate localDate3 = this.selectedDate;
        if (localDate3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
            throw null;
        }
        // ISO day of week: Monday is 1 and Sunday is 7. That many cells stay blank before day 1,
        // so a month starting on Sunday leaves the whole first row empty.
        int value = localDate3.withDayOfMonth(1).getDayOfWeek().getValue();
        // Six weeks of cells; cells outside the month stay empty
        for (int cell = 1; cell < 43; cell++) {
            if (cell <= value || cell > lengthOfMonth + value) {
                arrayList.add("");
            } else {
                arrayList.add(String.valueOf((cell - value) - 0));
            }
        }
        LocalDate localDate4 = this.selectedDate;
        if (localDate4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
            throw null;
        }
        // Two-digit day of the month, for example "05", passed as the selected day.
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
        DateTimeFormatter dateTimeFormatterOfPattern3 = DateTimeFormatter.ofPattern("MM/yyyy");
        String strFormat2 = localDate5.format(dateTimeFormatterOfPattern3);
        Intrinsics.checkNotNullExpressionValue(strFormat2, "format(...)");
        CalendarAdapter calendarAdapter = new CalendarAdapter(this, arrayList, this, selectedDay, periodDays, nextDate, strFormat2);
        getApplicationContext();
        // Seven columns, so each row of the 42 cells is one week.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 7);
        ((RecyclerView) getBinding().calendarRecycler).setLayoutManager(gridLayoutManager);
        ((RecyclerView) getBinding().calendarRecycler).setAdapter(calendarAdapter);
    }
}
