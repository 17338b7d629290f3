/*
 * Runs the counter's countdown with one-second ticks, copying the remaining time into the Counter
 * and refreshing its display on each tick. On finish it clears timerRunning, starts the alarm
 * sound, schedules its stop and shows a toast.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.Counter;

import utils.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CounterCountDownTimer extends CountDownTimer {
    public final Counter counter;

    public CounterCountDownTimer(Counter counter, long millisInFuture) {
        // The second argument is the tick interval, so a 5000 ms countdown calls onTick about once
        // a second before onFinish.
        super(millisInFuture, 1000L);
        this.counter = counter;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        Counter counter = this.counter;
        counter.timerRunning = false;
        MediaPlayer mediaPlayer = counter.alarmPlayer;
        // alarmPlayer must be set before the countdown ends; otherwise
        // UninitializedPropertyAccessException is thrown, with a message naming mpTimer.
        if (mediaPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mpTimer");
            throw null;
        }
        mediaPlayer.start();
        // Stops the alarm on the main thread 2 s after the sound starts.
        new Handler(Looper.getMainLooper()).postDelayed(new CounterAlarmStopTask(counter), 2000L);
        ToastUtils.show(counter, "Bing!");
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        Counter counter = this.counter;
        counter.millisLeft = millisUntilFinished;
        counter.updateDisplay();
        // hasTimer becomes true only once the first tick arrives, not when the timer is built.
        counter.hasTimer = true;
    }
}
