/*
 * One Runnable type carries many small UI, scheduling and cleanup actions: kind selects a branch
 * in run(), and target is cast to the type that branch needs. Several branches reschedule this
 * same object to repeat, either on the next animation frame or through a handler after a fixed
 * delay. The runnable therefore acts as its own loop until it stops reposting or is removed. The
 * sequential executor branch drains a shared queue whose state and contents are guarded by the
 * queue's lock.
 */
package tasks;


import fragment.AppFragment;
import fragment.BaseDialogFragment;
import fragment.FragmentStack;

import app.listeners.DeferredUpdater;

import android.animation.ValueAnimator;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.PendingValueLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galdanex.mobiletoolbox.smarttoolbox.Utils.WorldClockWidget;
import com.galdanex.mobiletoolbox.smarttoolbox.Utils.WorldClockWidgetService;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.HiddenRecorder;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ScreenRecorder;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.SoundIntensity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.VoiceRecorder;
import com.galdanex.mobiletoolbox.smarttoolbox.views.AudioVisualizerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;

import widgets.DropDownList;

import cache.ResourceTracker;
import refs.ResourceReference;

import api.ApiClient;
import apiclient.ApiConnection;
import apiclient.ClientCallbacks;
import apiclient.SignInHelper;
import autoscroll.AutoScroller;
import autoscroll.ScrollRamp;
import connection.ConnectionRef;
import drag.DragHelper;
import format.TimeFormat;
import futures.CancellableFuture;
import holders.PairHolder;
import scrollbar.ScrollbarFader;
import signin.SignInReply;
import com.google.android.gms.common.ConnectionResult;

import audio.SoundLevel;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    /**
     * Object the action works on; its required type depends on kind, and a mismatched pair fails
     * with a ClassCastException at run time.
     */
    public final Object target;
    public final int kind;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TaskRunnable(SignInHelper signInHelper, SignInReply reply) {
        this.kind = 28;
        this.target = reply;
    }

    // Runs queued tasks until the queue is empty, restoring the interrupt flag afterwards.
    public void drainQueue() {
        // Records whether any task left the thread interrupted, so the flag can be set again once
        // draining ends.
        boolean interrupted = false;
        // Set once this call has claimed the drain on its first locked pass; later passes only
        // poll.
        boolean started = false;
        try {
            while (true) {
                Runnable runnable;
                synchronized (((SequentialExecutorState) this.target).queue) {
                    if (!started) {
                        // State 4 marks a drain in progress: if one is already running, this call
                        // leaves the queue to it and runs nothing.
                        if (((SequentialExecutorState) this.target).state == 4) {
                            return;
                        }
                        ((SequentialExecutorState) this.target).runCount++;
                        ((SequentialExecutorState) this.target).state = 4;
                        started = true;
                    }
                    // Polling and resetting the state to 1 happen in one locked step, so code
                    // holding the lock never sees an empty queue while the state still reads 4.
                    runnable = ((SequentialExecutorState) this.target).queue.poll();
                    if (runnable == null) {
                        ((SequentialExecutorState) this.target).state = 1;
                        return;
                    }
                }
                // Clears the interrupt flag before each task so that an interrupt raised by one
                // task does not reach the next; the cleared flag is remembered in interrupted.
                interrupted |= Thread.interrupted();
                try {
                    // Tasks run outside the lock, so other threads can add to the queue while one
                    // runs.
                    runnable.run();
                } catch (RuntimeException e) {
                    // A RuntimeException is logged and the loop moves on to the next task; an
                    // Error ends the drain and propagates.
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
                    // An Error from a task would otherwise leave state at 4, and every later
                    // drainQueue call would return at once without running anything; setting it
                    // back to 1 before rethrowing lets a later drain start.
                    synchronized (((SequentialExecutorState) this.target).queue) {
                        ((SequentialExecutorState) this.target).state = 1;
                        throw e;
                    }
                }
            case 2:
                ((CancellableFuture) this.target).cancel(true);
                break;
            case 3:
                PairHolder holder = (PairHolder) this.target;
                // Drops both held references so the holder no longer keeps them reachable.
                holder.second = null;
                holder.first = null;
                break;
            case 4:
                AutoScroller scroller = (AutoScroller) this.target;
                // Each frame either advances the scroll and posts itself for the next frame, or
                // clears animating to end the loop; when animating is already false, the runnable
                // does nothing.
                if (scroller.animating) {
                    // A pending reset restarts the ramp from now. A stopTime of -1 marks it as not
                    // stopping, and deltaTime starts at startTime so the first delta is measured
                    // from the restart.
                    if (scroller.needsReset) {
                        scroller.needsReset = false;
                        ScrollRamp ramp = scroller.ramp;
                        ramp.getClass();
                        ramp.stopValue = 0.5f;
                        ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        ramp.stopTime = -1L;
                        ramp.deltaTime = ramp.startTime;
                    }
                    ScrollRamp currentRamp = scroller.ramp;
                    // Keeps going while the ramp has no stop time, or is still within
                    // rampDownDuration after it, and shouldAnimate() agrees; otherwise the loop
                    // ends.
                    if ((currentRamp.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= currentRamp.stopTime + currentRamp.rampDownDuration) && scroller.shouldAnimate()) {
                        if (scroller.needsCancel) {
                            // Cancels the touch in progress on the target before scrolling.
                            scroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            scroller.target.onTouchEvent(cancelEvent);
                            // The event is recycled right after dispatch, since obtained events
                            // come from a shared pool.
                            cancelEvent.recycle();
                        }
                        ScrollRamp activeRamp = scroller.ramp;
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        // A deltaTime of zero means the ramp was never started, so no elapsed time
                        // can be measured.
                        if (activeRamp.deltaTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        float value = activeRamp.getValueAt(now);
                        long elapsed = now - activeRamp.deltaTime;
                        // Storing now makes the next frame measure only the time since this one.
                        activeRamp.deltaTime = now;
                        // The factor 4v - 4v² is 0 at v = 0 and v = 1 and peaks at 1 for v = 0.5;
                        // for example, v = 0.5 over 16 ms with velocityY 2 scrolls 32 pixels, and
                        // the int cast truncates toward zero.
                        scroller.listView.scrollListBy((int) ((elapsed * ((value * (-4.0f * value)) + (value * 4.0f))) * activeRamp.velocityY));
                        scroller.target.postOnAnimation(this);
                    } else {
                        scroller.animating = false;
                    }
                }
                break;
            case 5:
                ((DragHelper) this.target).setDragState(0);
                break;
            case 6:
                BaseDialogFragment dialogFragment = (BaseDialogFragment) this.target;
                dialogFragment.dismissListener.onDismiss(dialogFragment.dialog);
                break;
            case 7:
                AppFragment appFragment = (AppFragment) this.target;
                if (appFragment.animationInfo != null) {
                    appFragment.ensureAnimationInfo().getClass();
                }
                break;
            case 8:
                ((FragmentStack) this.target).executePending(true);
                break;
            case 9:
                // Redraws every instance of the world clock widget, then reposts itself on the
                // service's handler for another pass one second later.
                WorldClockWidgetService worldClockWidgetService = (WorldClockWidgetService) this.target;
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(worldClockWidgetService.getApplicationContext());
                ComponentName componentName = new ComponentName(worldClockWidgetService.getApplicationContext(), WorldClockWidget.class);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                Intrinsics.checkNotNull(appWidgetIds);
                for (int i = 0; i < appWidgetIds.length; i++) {
                    int appWidgetId = appWidgetIds[i];
                    Context applicationContext = worldClockWidgetService.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    WorldClockWidget.updateAppWidget(applicationContext, appWidgetManager, appWidgetId);
                }
                worldClockWidgetService.handler.postDelayed(this, 1000L);
                break;
            case 10:
                // Elapsed time since the chronometer's base is read on the same elapsedRealtime
                // clock and written as text; the runnable then reposts itself so it ticks once a
                // second.
                long hiddenNow = SystemClock.elapsedRealtime();
                HiddenRecorder hiddenRecorder = (HiddenRecorder) this.target;
                String hiddenTime = TimeFormat.formatElapsed(hiddenNow - hiddenRecorder.getBinding().chronometer.getBase());
                hiddenRecorder.getBinding().chronometer.setText(hiddenTime);
                hiddenRecorder.handler.postDelayed(this, 1000L);
                break;
            case 11:
                // Works the same way as the hidden recorder's one-second timer, but is driven by
                // the recording timer's base.
                long screenNow = SystemClock.elapsedRealtime();
                ScreenRecorder screenRecorder = (ScreenRecorder) this.target;
                String screenTime = TimeFormat.formatElapsed(screenNow - screenRecorder.getBinding().recordingTimer.getBase());
                screenRecorder.getBinding().recordingTimer.setText(screenTime);
                screenRecorder.handler.postDelayed(this, 1000L);
                break;
            case 12:
                SoundIntensity soundIntensity = (SoundIntensity) this.target;
                MediaRecorder mediaRecorder = soundIntensity.recorder;
                // A null recorder here means the lateinit property was never assigned, so Kotlin's
                // unassigned-property exception is thrown.
                if (mediaRecorder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recorder");
                    throw null;
                }
                if (!mediaRecorder.equals("")) {
                    Handler handler = soundIntensity.handler;
                    Intrinsics.checkNotNull(handler);
                    // Reposted after 1 ms, so sampling runs about as often as the handler allows.
                    handler.postDelayed(this, 1L);
                    MediaRecorder activeRecorder = soundIntensity.recorder;
                    if (activeRecorder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recorder");
                        throw null;
                    }
                    // getMaxAmplitude() reports the peak since the previous call, so each sample
                    // covers the interval since the last tick.
                    int maxAmplitude = activeRecorder.getMaxAmplitude();
                    soundIntensity.getBinding().speedometer.postInvalidateDelayed(20L);
                    // Zero is excluded because log10(0) is negative infinity; for example, an
                    // amplitude of 1000 reports 20 × 3 = 60 dB, and an amplitude of 1 reports 0
                    // dB.
                    if (1 <= maxAmplitude && maxAmplitude < 1000000) {
                        SoundLevel.reportDecibels(20 * ((float) Math.log10(maxAmplitude)));
                    }
                }
                break;
            case 13:
                // Uses the same one-second timer, and each tick also feeds the latest peak
                // amplitude to the visualizer.
                long voiceNow = SystemClock.elapsedRealtime();
                VoiceRecorder voiceRecorder = (VoiceRecorder) this.target;
                String voiceTime = TimeFormat.formatElapsed(voiceNow - voiceRecorder.getBinding().chronometer.getBase());
                voiceRecorder.getBinding().chronometer.setText(voiceTime);
                voiceRecorder.handler.postDelayed(this, 1000L);
                MediaRecorder voiceMediaRecorder = voiceRecorder.recorder;
                Intrinsics.checkNotNull(voiceMediaRecorder);
                int voiceAmplitude = voiceMediaRecorder.getMaxAmplitude();
                // A zero reading adds no bar and triggers no redraw.
                if (voiceAmplitude != 0) {
                    AudioVisualizerView audioVisualizerView = voiceRecorder.getBinding().visualizer;
                    float amplitude = voiceAmplitude;
                    ArrayList<Float> amplitudes = audioVisualizerView.amplitudes;
                    // Drops the oldest bar once the maximum is reached, so the list keeps at most
                    // barCount entries.
                    if (amplitudes.size() >= audioVisualizerView.barCount) {
                        amplitudes.remove(0);
                    }
                    amplitudes.add(Float.valueOf(amplitude));
                    audioVisualizerView.invalidate();
                }
                break;
            case 15:
                Object pending;
                // Taking the value and putting back NOT_SET in one locked step hands each posted
                // value over once; setValue then runs outside the lock.
                synchronized (((PendingValueLiveData) this.target).dataLock) {
                    pending = ((PendingValueLiveData) this.target).pendingData;
                    ((PendingValueLiveData) this.target).pendingData = PendingValueLiveData.NOT_SET;
                }
                ((PendingValueLiveData) this.target).setValue(pending);
                break;
            case 16:
                ScrollbarFader fader = (ScrollbarFader) this.target;
                int animationState = fader.animationState;
                ValueAnimator valueAnimator = fader.animator;
                // State 1 cancels the running animator first, state 2 fades straight away, and any
                // other state leaves the animator untouched.
                if (animationState != 1) {
                    if (animationState != 2) {
                        break;
                    }
                } else {
                    valueAnimator.cancel();
                }
                // Animates from the current value down to zero.
                fader.animationState = 3;
                // Starting from the current animated value keeps the fade continuous instead of
                // jumping.
                valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                break;
            case 17:
                ((StaggeredGridLayoutManager) this.target).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
                break;
            case 18:
                com.bumptech.glide.LifecycleRequestManager requestManager = (com.bumptech.glide.LifecycleRequestManager) this.target;
                requestManager.lifecycle.addListener(requestManager);
                break;
            case 19:
                DropDownList dropDownList = (DropDownList) this.target;
                dropDownList.hoverRunnable = null;
                dropDownList.drawableStateChanged();
                break;
            case 21:
                ((Toolbar) this.target).showOverflowMenu();
                break;
            case 22:
                DeferredUpdater updater = (DeferredUpdater) this.target;
                updater.scheduled = false;
                updater.update();
                break;
            case 23:
                ResourceTracker resourceTracker = (ResourceTracker) this.target;
                resourceTracker.getClass();
                // Cleans up references as the garbage collector enqueues them.
                while (true) {
                    // remove() blocks until a reference arrives, so this branch occupies its
                    // thread until it is interrupted; the outer loop never repeats, since the
                    // inner one only exits through the catch.
                    try {
                        while (true) {
                            resourceTracker.cleanupReference((ResourceReference) ((ReferenceQueue) resourceTracker.referenceQueue).remove());
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        // An interrupt ends the cleanup: with the flag set again, every further
                        // wait would throw at once and the loop would spin.
                        return;
                    }
                }
            case 24:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                View endIcon = textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
                // The click goes through the end icon's normal click handling, and jumping the
                // drawables skips the state-change animation the click would start.
                endIcon.performClick();
                endIcon.jumpDrawablesToCurrentState();
                break;
            case 25:
                ((ApiConnection) this.target).process();
                break;
            case 26:
                ApiClient client = ((ApiConnection) ((ConnectionRef) this.target).connection).client;
                // The message is the client's class name followed by the signed-out reason.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                break;
            case 27:
                ((ClientCallbacks) this.target).callback.onResult(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                break;
            default:
                // Any kind without a branch ends here and throws a NullPointerException.
                throw null;
        }
    }
}
