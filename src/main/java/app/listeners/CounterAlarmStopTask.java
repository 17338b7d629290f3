package app.listeners;

import android.media.MediaPlayer;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.Counter;

/**
 * Ends the countdown alarm: pauses the sound and rewinds it, so the next countdown plays it from
 * the start.
 */
public final class CounterAlarmStopTask implements Runnable {
    public final Counter counter;

    public CounterAlarmStopTask(Counter counter) {
        this.counter = counter;
    }

    @Override
    public final void run() {
        // A screen closed within the 2 s has already released the alarm.
        if (this.counter.isDestroyed()) {
            return;
        }
        // alarmPlayer must be non-null while the screen is alive.
        MediaPlayer alarm = this.counter.alarmPlayer;
        if (alarm.isPlaying()) {
            alarm.pause();
        }
        // Rewinds even when not playing, so an alarm that was already paused also restarts from
        // the beginning.
        alarm.seekTo(0);
    }
}
