package calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Day cells of one month for a seven-column grid. Empty strings are the blank cells around the
 * month. The stored period day is drawn on a red disc, other listed period days on a light one,
 * and today is drawn bold inside a ring.
 */
public final class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.DayHolder> {
    public final Context context;
    public final ArrayList<String> days;
    public final CalendarCallback callback;
    public final String selectedDay;
    public final List<String> periodDays;
    public final String nextDate;
    public final String monthYear;

    /**
     * periodDays is a comma-separated list of day numbers (it may be empty); nextDate is the
     * stored period day; monthYear is the shown month as "MM/yyyy".
     */
    public CalendarAdapter(Context context, ArrayList<String> days, CalendarCallback callback, String selectedDay,
            String periodDays, String nextDate, String monthYear) {
        this.context = context;
        this.days = days;
        this.callback = callback;
        this.selectedDay = selectedDay;
        this.periodDays = periodDays == null || periodDays.isEmpty()
                ? new ArrayList<>() : Arrays.asList(periodDays.split(","));
        this.nextDate = nextDate;
        this.monthYear = monthYear;
    }

    @Override
    public int getItemCount() {
        return this.days.size();
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        int height = (int) (44 * parent.getResources().getDisplayMetrics().density);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(16f);
        return new DayHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        TextView cell = holder.dayText;
        String day = this.days.get(position);
        cell.setText(day);
        cell.setTypeface(Typeface.DEFAULT);
        cell.setTextColor(Color.BLACK);
        cell.setBackground(null);
        if (day.isEmpty()) {
            return;
        }
        int number = Integer.parseInt(day);
        if (sameDay(this.nextDate, number)) {
            cell.setBackground(disc(Color.parseColor("#E53935"), 0));
            cell.setTextColor(Color.WHITE);
        } else if (isPeriodDay(number)) {
            cell.setBackground(disc(Color.parseColor("#F8BBD0"), 0));
        }
        if (isToday(number)) {
            cell.setTypeface(Typeface.DEFAULT_BOLD);
            if (cell.getBackground() == null) {
                cell.setBackground(disc(Color.TRANSPARENT, Color.parseColor("#E53935")));
            }
        }
    }

    private boolean isPeriodDay(int number) {
        for (String periodDay : this.periodDays) {
            if (sameDay(periodDay, number)) {
                return true;
            }
        }
        return false;
    }

    private boolean isToday(int number) {
        String currentMonth = LocalDate.now().format(DateTimeFormatter.ofPattern("MM/yyyy"));
        return currentMonth.equals(this.monthYear) && sameDay(this.selectedDay, number);
    }

    /** Compares a day text such as "05" or "5" with a day number; anything else does not match. */
    private static boolean sameDay(String text, int number) {
        if (text == null) {
            return false;
        }
        try {
            return Integer.parseInt(text.trim()) == number;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static GradientDrawable disc(int fill, int ring) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(fill);
        if (ring != 0) {
            drawable.setStroke(3, ring);
        }
        return drawable;
    }

    /** Holds the text view of one day cell. */
    public static final class DayHolder extends RecyclerView.ViewHolder {
        public final TextView dayText;

        public DayHolder(TextView dayText) {
            super(dayText);
            this.dayText = dayText;
        }
    }
}
