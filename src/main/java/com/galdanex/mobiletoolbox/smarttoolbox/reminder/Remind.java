package com.galdanex.mobiletoolbox.smarttoolbox.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.MorseAlarmClickListener;
import app.listeners.SwitchClickListener;
import preferences.PreferenceHelper;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reminder screen: one reminder at a time, set with a time, a message and an optional repeat
 * every N minutes. The add button opens an editor card; the saved reminder shows as a card with a
 * cancel button. The reminder itself is a broadcastForReminder alarm.
 */
public final class Remind extends AppCompatActivity {
    /** Spinner choices: no repeat, or repeat every so many minutes. */
    public static final String[] REPEAT_CHOICES = {"Never", "5", "10", "15", "30", "60"};
    /** SwitchClickListener case that cancels a reminder card. */
    public static final int CANCEL_CASE = 3;
    /** MorseAlarmClickListener mode that saves the editor card. */
    public static final int SAVE_MODE = 2;

    public AlarmManager am;
    public PendingIntent pi;
    public LinearLayout container;
    public TextView emptyText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        this.container = findViewById(R.id.reminderContainer);
        this.emptyText = findViewById(R.id.reminderEmpty);
        this.am = getSystemService(AlarmManager.class);
        // Built from the saved message with the same component and request code as the scheduled
        // alarm. Extras play no part in matching a PendingIntent, so this one can cancel that
        // alarm.
        this.pi = alarmIntent(PreferenceHelper.getPreferences().getString("msg", ""));
        findViewById(R.id.addReminderButton).setOnClickListener(v -> showEditor());
        updateViews();
    }

    /** The broadcast that rings the reminder; one request code, so a new one replaces the old. */
    public final PendingIntent alarmIntent(String message) {
        Intent intent = new Intent(this, broadcastForReminder.class);
        intent.putExtra(broadcastForReminder.EXTRA_MESSAGE, message);
        // With request code 0 and FLAG_UPDATE_CURRENT, every reminder shares one PendingIntent,
        // and each call replaces its message extra. FLAG_IMMUTABLE satisfies the mutability flag
        // that newer Android versions require.
        return PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Adds the editor card on top of the list; its save button stores the reminder. */
    public final void showEditor() {
        // Inflated against the container so it gets the right layout params, but not attached,
        // because it has to go in at index 0.
        View editor = getLayoutInflater().inflate(R.layout.reminder_editor, this.container, false);
        TimePicker timePicker = editor.findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        Spinner repeat = editor.findViewById(R.id.repeatSpinner);
        ArrayAdapter<String> choices = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, REPEAT_CHOICES);
        choices.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        repeat.setAdapter(choices);
        editor.findViewById(R.id.saveReminderButton)
                .setOnClickListener(new MorseAlarmClickListener(SAVE_MODE, repeat, editor, this));
        // The editor now counts as a child, so the empty text goes away.
        this.emptyText.setVisibility(View.GONE);
        this.container.addView(editor, 0);
    }

    /**
     * Schedules the reminder at the next hour:minute (tomorrow when that time has passed today);
     * with repeat on, it rings again every count minutes until cancelled.
     */
    public final void setReminder(int minute, int hour, String msg, boolean repeat, String count) {
        Calendar calendar = alarmTime(hour, minute);
        // Clears any earlier alarm, repeating or one-shot, before the new one is set.
        this.am.cancel(this.pi);
        this.pi = alarmIntent(msg);
        if (repeat && count != null) {
            // Minutes to milliseconds: "5" gives 300000. The long literal keeps the product out of
            // int range. With repeat on, count must be numeric, because "Never" would throw here.
            long interval = Integer.parseInt(count) * 60000L;
            // Since Android 4.4, repeating alarms are inexact, so repeats can drift from the exact
            // interval.
            this.am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, this.pi);
        } else {
            this.am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), this.pi);
        }
        // Stored so the card and its cancel button use the exact trigger time.
        PreferenceHelper.getPreferences().edit().putLong("alarmTime", calendar.getTimeInMillis()).apply();
        // The saved keys are written by the caller right after this returns, so the card is
        // drawn once they are in place.
        this.container.post(this::updateViews);
    }

    /** Today's hour:minute, or tomorrow's when it is not in the future. */
    public static Calendar alarmTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time equal to now counts as passed. At 14:30:20, asking for 14:30 gives 14:30
        // tomorrow.
        if (!calendar.after(Calendar.getInstance())) {
            // Adding a day rolls over into the next month or year where needed.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar;
    }

    /** Shows the saved reminder as a card with a cancel button, or the empty text. */
    public final void updateViews() {
        // Walks backwards so each removal leaves the indices still to visit unchanged. Only
        // reminder cards are removed, and editor cards stay.
        for (int i = this.container.getChildCount() - 1; i >= 0; i--) {
            View child = this.container.getChildAt(i);
            if (child.getId() == R.id.reminderCard) {
                this.container.removeView(child);
            }
        }
        boolean alarmSet = PreferenceHelper.getPreferences().getBoolean("alarmSet", false);
        if (!alarmSet) {
            // The empty text shows only when no editor card is left either.
            this.emptyText.setVisibility(this.container.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            return;
        }
        this.emptyText.setVisibility(View.GONE);
        int hour = PreferenceHelper.getInt("hour", 0);
        int minute = PreferenceHelper.getInt("minutes", 0);
        String message = PreferenceHelper.getPreferences().getString("msg", "");
        boolean repeat = PreferenceHelper.getPreferences().getBoolean("repeatStatus", false);
        String count = PreferenceHelper.getPreferences().getString("spinVal_", null);
        Calendar calendar = Calendar.getInstance();
        // Without a stored trigger time, the next occurrence of the saved hour:minute is used
        // instead.
        calendar.setTimeInMillis(PreferenceHelper.getPreferences().getLong("alarmTime", alarmTime(hour, minute).getTimeInMillis()));

        View card = getLayoutInflater().inflate(R.layout.reminder_item, this.container, false);
        ((TextView) card.findViewById(R.id.reminderTime)).setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
        ((TextView) card.findViewById(R.id.reminderMessage)).setText(message);
        ((TextView) card.findViewById(R.id.reminderRepeat)).setText(
                repeat && count != null ? "Repeats every " + count + " min" : "Once");
        card.findViewById(R.id.cancelReminderButton)
                .setOnClickListener(new SwitchClickListener(CANCEL_CASE, card, calendar, this));
        // Appended, so any open editor cards stay above it.
        this.container.addView(card);
    }
}
