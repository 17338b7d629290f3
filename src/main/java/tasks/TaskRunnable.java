package tasks;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.Chronometer;

import com.galdanex.mobiletoolbox.smarttoolbox.Utils.WorldClockWidget;
import com.galdanex.mobiletoolbox.smarttoolbox.Utils.WorldClockWidgetService;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.HiddenRecorder;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ScreenRecorder;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.SoundIntensity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.VoiceRecorder;
import com.galdanex.mobiletoolbox.smarttoolbox.soundintensity.Speedometer;
import com.galdanex.mobiletoolbox.smarttoolbox.views.AudioVisualizerView;

import java.util.ArrayList;

import format.TimeFormat;

import audio.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    // Runs queued tasks until the queue is empty, restoring the interrupt flag afterwards.
    public void drainQueue() {
        boolean interrupted = false;
        boolean started = false;
        try {
            while (true) {
                Runnable runnable;
                synchronized (((ActivityHolder) this.target).queue) {
                    if (!started) {
                        if (((ActivityHolder) this.target).state == 4) {
                            return;
                        }
                        ((ActivityHolder) this.target).runCount++;
                        ((ActivityHolder) this.target).state = 4;
                        started = true;
                    }
                    runnable = (Runnable) ((ActivityHolder) this.target).queue.poll();
                    if (runnable == null) {
                        ((ActivityHolder) this.target).state = 1;
                        return;
                    }
                }
                // The interrupt flag is cleared before each task so that tasks do not see a stale
                // interrupt, and it is set again in the finally block.
                interrupted |= Thread.interrupted();
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    LogUtil.log("SequentialExecutor", "Exception while executing runnable " + runnable, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((ActivityHolder) this.target).queue) {
                        ((ActivityHolder) this.target).state = 1;
                        throw e;
                    }
                }
            case 9:
                WorldClockWidgetService worldClockWidgetService = (WorldClockWidgetService) this.target;
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(worldClockWidgetService.getApplicationContext());
                ComponentName componentName = new ComponentName(worldClockWidgetService.getApplicationContext(), (Class<?>) WorldClockWidget.class);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                Intrinsics.checkNotNull(appWidgetIds);
                for (int i = 0; i < appWidgetIds.length; i++) {
                    int appWidgetId = appWidgetIds[i];
                    new WorldClockWidget();
                    Context applicationContext = worldClockWidgetService.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    WorldClockWidget.updateAppWidget(applicationContext, appWidgetManager, appWidgetId);
                }
                // Refreshes every widget once a second, for as long as the service's handler keeps
                // running.
                worldClockWidgetService.handler.postDelayed(this, 1000L);
                break;
            case 10:
                long hiddenNow = SystemClock.elapsedRealtime();
                HiddenRecorder hiddenRecorder = (HiddenRecorder) this.target;
                // The text is the time elapsed since the chronometer's base and is refreshed every
                // second.
                String hiddenTime = TimeFormat.formatElapsed(hiddenNow - ((Chronometer) hiddenRecorder.getBinding().chronometer).getBase());
                ((Chronometer) hiddenRecorder.getBinding().chronometer).setText(hiddenTime);
                hiddenRecorder.handler.postDelayed(this, 1000L);
                break;
            case 11:
                long screenNow = SystemClock.elapsedRealtime();
                ScreenRecorder screenRecorder = (ScreenRecorder) this.target;
                String screenTime = TimeFormat.formatElapsed(screenNow - ((Chronometer) screenRecorder.getBinding().chronometer).getBase());
                ((Chronometer) screenRecorder.getBinding().chronometer).setText(screenTime);
                screenRecorder.handler.postDelayed(this, 1000L);
                break;
            case 12:
                SoundIntensity soundIntensity = (SoundIntensity) this.target;
                MediaRecorder mediaRecorder = soundIntensity.recorder;
                if (mediaRecorder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recorder");
                    throw null;
                }
                if (!mediaRecorder.equals("")) {
                    Handler handler = soundIntensity.handler;
                    Intrinsics.checkNotNull(handler);
                    // Polls again after 1 ms, before the amplitude is read.
                    handler.postDelayed(this, 1L);
                    MediaRecorder activeRecorder = soundIntensity.recorder;
                    if (activeRecorder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recorder");
                        throw null;
                    }
                    int maxAmplitude = activeRecorder.getMaxAmplitude();
                    ((Speedometer) soundIntensity.getBinding().speedometer).postInvalidateDelayed(20L);
                    // Zero is skipped because log10(0) is negative infinity. For example, an
                    // amplitude of 1000 gives 20·3 = 60 dB.
                    if (1 <= maxAmplitude && maxAmplitude < 1000000) {
                        Logger.reportDecibels(20 * ((float) Math.log10(maxAmplitude)));
                    }
                }
                break;
            case 13:
                long voiceNow = SystemClock.elapsedRealtime();
                VoiceRecorder voiceRecorder = (VoiceRecorder) this.target;
                String voiceTime = TimeFormat.formatElapsed(voiceNow - ((Chronometer) voiceRecorder.getBinding().chronometer).getBase());
                ((Chronometer) voiceRecorder.getBinding().chronometer).setText(voiceTime);
                voiceRecorder.handler.postDelayed(this, 1000L);
                MediaRecorder voiceMediaRecorder = voiceRecorder.recorder;
                Intrinsics.checkNotNull(voiceMediaRecorder);
                int voiceAmplitude = voiceMediaRecorder.getMaxAmplitude();
                if (voiceAmplitude != 0) {
                    AudioVisualizerView audioVisualizerView = (AudioVisualizerView) voiceRecorder.getBinding().visualizer;
                    float f = Float.valueOf(voiceAmplitude).floatValue();
                    ArrayList<Float> arrayList = audioVisualizerView.amplitudes;
                    // Drops the oldest bar once the maximum is reached, so the list keeps at most
                    // maxBars entries.
                    if (arrayList.size() >= audioVisualizerView.barCount) {
                        arrayList.remove(0);
                    }
                    arrayList.add(Float.valueOf(f));
                    audioVisualizerView.invalidate();
                }
                break;
            default:
                // Any kind not listed makes this throw a NullPointerException.
                throw null;
        }
    }
}
