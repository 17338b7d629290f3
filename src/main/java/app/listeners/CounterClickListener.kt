package app.listeners

import android.content.Intent
import android.os.SystemClock
import android.os.VibrationEffect
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galdanex.mobiletoolbox.smarttoolbox.R
import com.galdanex.mobiletoolbox.smarttoolbox.Utils.WidgetService
import com.galdanex.mobiletoolbox.smarttoolbox.activity.Counter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import utils.ToastUtils

/**
 * code selects which control of the Counter screen this listener serves.
 */
class CounterClickListener(
    private val host: Counter,
    val code: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (code) {
            // close the screen
            0 -> {
                host.finish()
            }

            // reset counter to zero
            1 -> {
                // tapCount holds the tap count; zeroing it and the label keeps them in step.
                host.tapCount = 0
                host.binding.countText.setText(0.toString())
            }

            // toggle vibration on tap
            2 -> {
                // vibrateOnTap gates vibration on each tap; alpha 0.4 shows it as off.
                if (host.vibrateOnTap) {
                    host.vibrateOnTap = false
                    host.binding.vibrationToggle.setAlpha(0.4f)
                } else {
                    host.vibrateOnTap = true
                    host.binding.vibrationToggle.setAlpha(1.0f)
                }
            }

            // toggle tap sound
            3 -> {
                // soundOnTap gates the tap sound, not vibration.
                if (host.soundOnTap) {
                    host.soundOnTap = false
                    host.binding.soundToggle.setImageResource(2131231141)
                } else {
                    host.soundOnTap = true
                    host.binding.soundToggle.setImageResource(2131231145)
                }
            }

            // start / stop the timer
            4 -> {
                // stopwatchRunning means the timer is running.
                if (host.stopwatchRunning) {
                    host.binding.pulseView.clearAnimation()
                    host.binding.startStopText.text = "START"
                    host.binding.resetButton.visibility = View.VISIBLE
                    host.binding.timerControls.visibility = View.VISIBLE
                    host.binding.chronometer.stop()
                    // Elapsed time is saved on stop so a later start can resume: with 5000 ms
                    // elapsed, restarting sets base to now minus 5000 and the display continues
                    // from 5 s.
                    host.stopwatchElapsed =
                        SystemClock.elapsedRealtime() - host.binding.chronometer.base
                    host.stopwatchRunning = false
                } else {
                    host.binding.pulseView.startAnimation(host.tapAnimation)
                    host.binding.startStopText.text = "STOP"
                    host.binding.resetButton.visibility = View.GONE
                    host.binding.chronometer.base =
                        SystemClock.elapsedRealtime() - host.stopwatchElapsed
                    host.binding.chronometer.start()
                    host.stopwatchRunning = true
                }
            }

            // reset the timer
            5 -> {
                // Base set to now shows zero; stopwatchElapsed 0 keeps the next start from resuming old
                // time.
                host.binding.chronometer.base = SystemClock.elapsedRealtime()
                host.stopwatchElapsed = 0L
                host.binding.resetButton.visibility = View.GONE
            }

            // launch floating widget
            6 -> {
                // The floating timer needs overlay permission; without it a non-cancelable dialog
                // asks first.
                if (!Settings.canDrawOverlays(host)) {
                    // EN – ask user to grant “draw over other apps” permission
                    // JA – オーバーレイ表示許可を促すダイアログを表示
                    MaterialAlertDialogBuilder(host).apply {
                        setMessage("To show floating timer this app need permission to Display over other App")
                        setCancelable(false)
                        setPositiveButton(
                            "Yes",
                            DialogPositiveListener(0, host)
                        )
                        setNegativeButton("No", DialogDismissListener(1))
                    }.show()
                } else {
                    host.startForegroundService(Intent(host, WidgetService::class.java))
                }
            }

            // save current elapsed time to list
            7 -> {
                // A lap is refused while the chronometer still shows its initial text.
                if (host.binding.chronometer.text.toString() == "00:00:0") {
                    // EN – toast user to start timer first
                    // JA – 先に計測を開始するよう通知
                    ToastUtils.showMessage(host, "First Start Timer")
                } else {
                    val row = host.layoutInflater.inflate(2131558611, null, false)
                    val rowNumber = row.findViewById<View>(R.id.itemNumber) as TextView
                    val rowTimer = row.findViewById<View>(R.id.itemTimer) as TextView
                    val rowButton = row.findViewById<View>(R.id.itemSet) as TextView
                    val rowClose = row.findViewById<View>(R.id.itemClose) as ImageView

                    // EN – assign sequence number
                    // JA – 連番を割り当て
                    if (host.lapNumber == 1) {
                        rowNumber.text = host.lapNumber.toString()
                    } else {
                        rowNumber.text = host.lapNumber.toString()
                    }
                    // lapNumber numbers laps from its current value and grows by one per lap.
                    host.lapNumber++

                    // EN – snapshot elapsed time
                    // JA – スナップショットの経過時間を取得
                    SystemClock.elapsedRealtime() - host.binding.chronometer.base
                    val elapsedLabel = host.binding.chronometer.text.toString()
                    val parts = elapsedLabel.split(":".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()

                    // Parsing here only throws on non-numeric parts; the parsed values are not
                    // kept.
                    when (parts.size) {
                        2 -> {
                            Integer.parseInt(parts[0])
                            Integer.parseInt(parts[1])
                        }
                        3 -> {
                            Integer.parseInt(parts[0])
                            Integer.parseInt(parts[1])
                            Integer.parseInt(parts[2])
                        }
                    }

                    rowTimer.text = elapsedLabel
                    rowClose.setOnClickListener(
                        ClickDispatcher(host, 1, row)
                    )
                    // Each lap row gets a close listener holding the row so it can remove itself.
                    host.binding.lapContainer.addView(row)
                }
            }

            // decrement the counter
            8 -> {
                // The count never goes below zero; a tap at zero does nothing.
                if (host.tapCount != 0) {
                    host.tapCount = host.tapCount - 1
                    if (host.vibrateOnTap) {
                        // Without a vibrator only the vibration is skipped; the sound and label
                        // update still follow.
                        if (host.vibrator.hasVibrator()) {
                        host.vibrator.vibrate(
                            VibrationEffect.createOneShot(
                                100L,
                                VibrationEffect.DEFAULT_AMPLITUDE
                            )
                        )
                        }
                    }
                    if (host.soundOnTap) {
                        host.tapPlayer.start()
                    }
                    host.binding.countText.text = host.tapCount.toString()
                }
            }

            // increment the counter
            else -> {
                host.tapCount += 1
                if (host.vibrateOnTap) {
                    // Same here: on devices without a vibrator the count rises and the label
                    // is still refreshed.
                    if (host.vibrator.hasVibrator()) {
                    host.vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            100L,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                    }
                }
                if (host.soundOnTap) {
                    host.tapPlayer.start()
                }
                host.binding.countText.text = host.tapCount.toString()
            }
        }
    }
}
