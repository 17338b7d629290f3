/*
 * Plays a sine tone whose frequency is picked on a seek bar, on the music stream. onCreate binds
 * the views, makes the system bars transparent, raises the music volume to its maximum and wires
 * the listeners. Each seek bar change updates the label and currentFrequency, then starts a new
 * thread running FrequencyTask with the new value. playTone builds one second of 16-bit mono PCM
 * at 8000 Hz with short fade-in and fade-out ramps and streams it through an AudioTrack.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity

import android.content.Context
import android.graphics.Color
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import databinding.WorldClockBinding
import androidx.viewbinding.ViewBindings
import com.galdanex.mobiletoolbox.smarttoolbox.views.SmoothSeekBar
import androidx.appcompat.app.AppCompatActivity
import app.listeners.FrequencyStepListener
import app.listeners.FrequencyTask
import kotlin.math.ceil
import kotlin.math.sin

class Frequency : AppCompatActivity(), SeekBar.OnSeekBarChangeListener {
    lateinit var binding: WorldClockBinding
    @JvmField var currentFrequency = 0.0
    @JvmField val handler: Handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558451, null, false)
        // Views are looked up one by one so that a missing one can be reported by its ID.
        var missingId = 2131362209
        val button1 = ViewBindings.findChildViewById(view, 2131362209) as ImageButton?
        if (button1 != null) {
            missingId = 2131362210
            val button2 = ViewBindings.findChildViewById(view, 2131362210) as ImageButton?
            if (button2 != null) {
                missingId = 2131362610
                val seekBar = ViewBindings.findChildViewById(view, 2131362610) as SmoothSeekBar?
                if (seekBar != null) {
                    missingId = 2131362642
                    val frequencyText = ViewBindings.findChildViewById(view, 2131362642) as TextView?
                    if (frequencyText != null) {
                        missingId = 2131362754
                        val toolbar = ViewBindings.findChildViewById(view, 2131362754) as Toolbar?
                        if (toolbar != null) {
                            binding = WorldClockBinding(
                                view as LinearLayout, button1, button2, seekBar, frequencyText, toolbar
                            )
                            setContentView(binding.root as LinearLayout)
                            // Clearing the translucent flag and letting the window draw the bar
                            // backgrounds is what makes the transparent bar colours below take
                            // effect; the layout-fullscreen flag lets content extend under the
                            // status bar.
                            val window = window
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                            window.setStatusBarColor(Color.TRANSPARENT)
                            window.setNavigationBarColor(Color.TRANSPARENT)

                            (binding.toolbar as Toolbar).setNavigationOnClickListener(FrequencyStepListener(this, 0))

                            (binding.frequencyBar as SmoothSeekBar)
                                .setOnSeekBarChangeListener(this)
                            val audioManager =
                                applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager


                            // Sets the music stream, the one the tone plays on, to its maximum
                            // index; flag 0 shows no volume panel and plays no sound.
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0)


                            (binding.control2 as ImageButton).setOnClickListener(FrequencyStepListener(this, 1))
                            (binding.stepDownButton as ImageButton).setOnClickListener(FrequencyStepListener(this, 2))
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * Runs for user drags and programmatic changes alike, since fromUser is not checked; moving to
     * 250 shows "250 Hz", stores 250.0 and starts one thread for 250.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        (binding.valueText as TextView).
            setText(progress.toString() + " Hz")

        currentFrequency = progress.toDouble()
        val oscillator: Thread = Thread(FrequencyTask(this, progress, 0))
        oscillator.start()
    }

    /**
     * Touch start and end need no action; all work happens in onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun playTone(freqHz: Double) {
            val durationSeconds = 1.0
            val sampleRateHz = 8000.0

            // Ramp length is ceil(0.05 × 8000) = 400 samples, 50 ms at each end; samples below is
            // ceil(1.0 × 8000) = 8000, so the buffer holds 16000 bytes.
            val fadeSamples = ceil(0.05 * sampleRateHz).toInt()

            val samples = ceil(durationSeconds * sampleRateHz).toInt()

            val sample = DoubleArray(samples)

            val buffer = ByteArray(2 * samples)

            for (i in 0..<samples) {
                // Phase advances 2π·f/8000 per sample; for 440 Hz that is about 0.3456 rad,
                // roughly 18 samples per cycle.
                sample[i] = sin(2 * freqHz * Math.PI * i / sampleRateHz)
            }

            var idx = 0

            for (i in 0..<fadeSamples) {
                // Gain rises linearly from 0 at i = 0 to 399/400 at i = 399; scaling by 32767
                // fills the signed 16-bit range.
                val sampleValue = (sample[i] * 32767 * i / fadeSamples).toInt().toShort()

                // Low byte first, then high byte, giving little-endian 16-bit samples.
                buffer[idx++] = (sampleValue.toInt() and 0xff).toByte()
                buffer[idx++] = ((sampleValue.toInt() and 0xff00) ushr 8).toByte()
            }

            var i = fadeSamples
            while (i < samples - fadeSamples) {
                // Samples 400 through 7599 are written at full amplitude.
                val sampleValue = (sample[i] * 32767).toInt().toShort()

                buffer[idx++] = (sampleValue.toInt() and 0xff).toByte()
                buffer[idx++] = ((sampleValue.toInt() and 0xff00) ushr 8).toByte()

                i++
            }

            for (i in samples - fadeSamples..<samples) {
                // Gain falls from 400/400 at i = 7600 to 1/400 at i = 7999, mirroring the fade-in.
                val sampleValue = (sample[i] * 32767 * (samples - i) / fadeSamples).toInt().toShort()

                buffer[idx++] = (sampleValue.toInt() and 0xff).toByte()
                buffer[idx++] = ((sampleValue.toInt() and 0xff00) ushr 8).toByte()
            }

            var audioTrack: AudioTrack? = null

            try {
                // Smallest buffer the device accepts for 8000 Hz mono 16-bit; the track uses
                // exactly that size in stream mode, so write keeps refilling it as it drains.
                val minSize = AudioTrack.getMinBufferSize(
                    8000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT
                )

                audioTrack = AudioTrack(
                    AudioManager.STREAM_MUSIC, 8000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, minSize,
                    AudioTrack.MODE_STREAM
                )

                audioTrack.play()

                audioTrack.write(buffer, 0, buffer.size)
            } catch (_: Exception) {
            }

            // Any exception from creating, starting or writing the track is swallowed; the track
            // is still released here if it was created.
            if (audioTrack != null) {
                audioTrack.release()
            }
        }
    }
}
