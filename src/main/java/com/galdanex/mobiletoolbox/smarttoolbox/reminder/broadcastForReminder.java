package com.galdanex.mobiletoolbox.smarttoolbox.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

/**
 * Fires when a reminder is due: plays the alarm sound and posts a notification with the reminder's
 * message that opens the reminder screen, where the alarm can be stopped.
 */
public class broadcastForReminder extends BroadcastReceiver {
    public static final String CHANNEL_ID = "reminder";
    public static final String EXTRA_MESSAGE = "msg";
    public static final int NOTIFICATION_ID = 31;

    /**
     * The ringing alarm; the reminder screen stops it when the reminder is cancelled. It starts as
     * an idle player, so stopping before any alarm has rung does nothing.
     */
    public static MediaPlayer player = new MediaPlayer();

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        // create returns null when the sound cannot be prepared. The notification is still posted
        // then.
        MediaPlayer alarm = MediaPlayer.create(context, R.raw.old_alarm);
        if (alarm != null) {
            // The shared player is released first so an alarm that is already ringing stops.
            // Otherwise two loops would play.
            player.release();
            player = alarm;
            player.setLooping(true);
            player.start();
        }
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // Must exist before notify on Android 8 and later. Creating a channel that already exists
        // changes nothing but its name.
        notificationManager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_HIGH));
        PendingIntent openReminder = PendingIntent.getActivity(context, 0, new Intent(context, Remind.class),
                PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setContentTitle("Reminder")
                .setContentText(message == null || message.isEmpty() ? "Time is up" : message)
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .setContentIntent(openReminder)
                .setAutoCancel(true)
                .build();
        // The fixed id makes a later reminder replace this notification instead of stacking.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
