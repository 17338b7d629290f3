/*
 * Runs a countdown timer of minutes and seconds, and holds state fields for a stopwatch and a tap
 * counter. beginCountdown turns minutes and seconds into a duration and starts a
 * CounterCountDownTimer, which is kept in countDownTimer. updateDisplay redraws the remaining time
 * from millisLeft. onStop saves whether the timer is running and when it ends to shared
 * preferences, then cancels the live timer. onStart reads those values back, so a countdown
 * carries on after the screen is hidden and shown again. The alarm and tap sound players are
 * created in onCreate and released in onDestroy.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.galdanex.mobiletoolbox.smarttoolbox.R

import androidx.appcompat.app.AppCompatActivity

import java.util.Locale

import app.camera.DispatchingCallback
import app.listeners.CounterClickListener
import app.listeners.CounterCountDownTimer
import app.listeners.CounterValueChangeListener
import utils.ToastUtils
import databinding.CounterBinding

/**
 * NAME_SHADOWING is suppressed because updateDisplay's local seconds and the nested it in onCreate
 * reuse outer names.
 */
@Suppress("NAME_SHADOWING")
class Counter : AppCompatActivity() {
    var stopwatchRunning = false
    lateinit var alarmPlayer: MediaPlayer
    var vibrateOnTap :Boolean = false
    var lapNumber = 1

    @JvmField var hasTimer :Boolean = false
    /**
     * Holds the duration of the last started countdown. Only beginCountdown sets it, and it lives
     * in memory only, so a recreated screen starts it at zero. resetTimer and onStart fall back to
     * it.
     */
    private var initialDuration :Long = 0

    internal lateinit var binding: CounterBinding
    fun getBinding(): CounterBinding {
        return this.binding
    }

    /**
     * millisLeft is the remaining countdown time. minutes and seconds are the inputs
     * beginCountdown builds the duration from.
     */
    @JvmField var millisLeft :Long = 0
    @JvmField var minutes :Int= 0
    @JvmField var seconds :Int= 0
    var tapCount :Int = 0
    var stopwatchElapsed :Long= 0
    lateinit var tapPlayer: MediaPlayer

    var soundOnTap = false
    lateinit var tapAnimation: Animation
    lateinit var vibrator : Vibrator
    lateinit var countDownTimer : CountDownTimer
    /**
     * Wall-clock time in milliseconds at which the running countdown ends. onStop saves it so that
     * onStart can work out the remaining time.
     */
    var endTime: Long = 0
    @JvmField var timerRunning :Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 99 is checked. If drawing over other apps is still not allowed when
        // that request returns, a toast says so.
        if (requestCode == 99 && !Settings.canDrawOverlays(this)) {
            ToastUtils.showToast(this, "Permission not granted")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val newBinding = CounterBinding.inflate(layoutInflater)
        binding = newBinding
        setContentView(getBinding().root)

        this.window.also {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.statusBarColor = Color.TRANSPARENT
            it.navigationBarColor = Color.TRANSPARENT
        }

        alarmPlayer = MediaPlayer.create(this, R.raw.old_alarm)
        tapPlayer = MediaPlayer.create(this, R.raw.over)

        getSystemService(Context.VIBRATOR_SERVICE).also {
            this.vibrator = it as Vibrator
            this.tapAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_zoom)
            this.getBinding().toolbar.setNavigationOnClickListener(CounterClickListener(this,0))

            this.getBinding().imageReset.setOnClickListener(CounterClickListener(this,6))

            this.getBinding().imageTap.setOnClickListener(CounterClickListener(this,7))

            this.getBinding().chronometer.base = SystemClock.elapsedRealtime()

            // Both pickers cover 0 to 59, so the longest countdown is 59:59, or 3,599,000 ms.
            this.getBinding().minutesPicker.also {
                it.minValue = 0
                it.maxValue = 59
            }
            getBinding().secondsPicker.also {
                it.minValue = 0
                it.maxValue = 59
            }

            getBinding().minutesPicker.setOnValueChangedListener(CounterValueChangeListener(this,0))

            getBinding().secondsPicker.setOnValueChangedListener(CounterValueChangeListener(this,1))

            getBinding().pauseButton.setOnClickListener(CounterClickListener(this,8))

            getBinding().startButton.setOnClickListener(CounterClickListener(this,9))

            getBinding().countResetButton.setOnClickListener(CounterClickListener(this,1))

            getBinding().imageVibrate.setOnClickListener(CounterClickListener(this,2))

            getBinding().imageSound.setOnClickListener(CounterClickListener(this,3))

            getBinding().stopwatchStopButton.setOnClickListener(CounterClickListener(this,4))

            getBinding().resetButton.setOnClickListener(CounterClickListener(this,5))

            getBinding().bottomNavigation.setOnNavigationItemSelectedListener(DispatchingCallback(12, this))

        }


    }

    fun beginCountdown() {
        // The L suffixes keep the arithmetic in Long. Example: minutes 2 and seconds 5 give 5,000
        // + 120,000 = 125,000 ms.
        millisLeft = seconds * 1000L + minutes * 60L * 1000L
        initialDuration = seconds * 1000L + minutes * 60L * 1000L
        Log.d("--------", "startTimer: $millisLeft")
        endTime = System.currentTimeMillis() + millisLeft
        // Each call creates and starts a new timer; the field then holds only the newest one, so
        // pause and stop cancel just that one.
        // A timer still running from an earlier start is cancelled first, so only one ever ticks.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        countDownTimer = CounterCountDownTimer(this, millisLeft)
        countDownTimer.start()
        timerRunning = true
    }

    fun updateDisplay() {
        // Whole seconds are truncated, not rounded. Example: millisLeft 125,400 gives 125 s, which
        // shows as 02:05.
        var seconds = (millisLeft / 1000).toInt() % 60

        getBinding().timerText.text = String.format(Locale.getDefault(),"%02d:%02d", ((millisLeft / 1000).toInt()) / 60,seconds)
    }

    override fun onStart() {
        super.onStart()


        val sharedPrefs = getSharedPreferences("prefs", MODE_PRIVATE)
        // The display first shows the last started duration. A saved countdown that is still
        // running then overrides it.
        millisLeft = initialDuration
        timerRunning = sharedPrefs.getBoolean("timerRunning", false)
        updateDisplay()

        if (timerRunning) {
            endTime = sharedPrefs.getLong("endTime", 0)
            // Example: endTime was saved 90,000 ms ahead and the screen returns 30,000 ms later,
            // which gives millisLeft 60,000 and a new timer for that time. An endTime already in
            // the past gives zero and a stopped timer.
            millisLeft = endTime - System.currentTimeMillis()
            if (millisLeft < 0) {
                millisLeft = 0
                timerRunning = false
                updateDisplay()
            } else {
                // The countdown goes on from the remaining time worked out above, not from the
                // pickers, which a recreated screen shows at zero.
                countDownTimer = CounterCountDownTimer(this, millisLeft).apply { start() }
            }
        }
    }


    override fun onStop() {
        super.onStop()

        val preference = getSharedPreferences("prefs", MODE_PRIVATE).edit()

        // apply writes these edits asynchronously. onStart reads timerRunning and endTime back to
        // resume the countdown.
        preference.putLong("millisLeft", millisLeft)
        preference.putBoolean("timerRunning", timerRunning)
        preference.putLong("endTime", endTime)

        preference.apply()

        // countDownTimer is lateinit; cancelling is guarded by hasTimer so a timer that was never
        // created is not touched.
        if (hasTimer) {
            countDownTimer.cancel()
        }

        if(tapPlayer.isPlaying){
            tapPlayer.release()
            // A released player cannot play again, so the next tap gets a fresh one.
            tapPlayer = MediaPlayer.create(this, R.raw.over)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Both sound players hold native resources until released; the screen is gone for good.
        alarmPlayer.release()
        tapPlayer.release()
    }

    /**
     * Cancelling stops the ticks. Starting again builds a new duration from minutes and seconds,
     * not from the paused remaining time.
     */
    fun pauseTimer(view: View?) {
        if (timerRunning) {
            countDownTimer.cancel()
            timerRunning = false
        } else {
            ToastUtils.showToast(this, "⌛ not running")
        }
    }

    /**
     * Restores millisLeft to the last started duration and redraws it. It does not touch
     * countDownTimer or timerRunning.
     */
    fun resetTimer(view: View?) {
        millisLeft = initialDuration
        updateDisplay()
    }

    /**
     * A zero duration is refused with a toast. Any other duration starts a new countdown through
     * beginCountdown, which first cancels any timer already running.
     */
    fun startTimer(view: View?) {

            if (minutes ==0 && seconds == 0)
                ToastUtils.showToast(this,"Select Time ⌛")
            else
                beginCountdown()

    }
    companion object {
        const val INITIAL_MODE: Int = 0
    }

}
