/*
 * Screen for starting and stopping a screen recording performed by the ScreenCapture service.
 * startRecording first obtains the system screen-capture consent, then sends a "start" intent
 * carrying that consent and a target URL to ScreenCapture. The record toggle is wired with a
 * RECORD_AUDIO permission request. The recording flag drives both exit paths: Back while recording
 * asks for confirmation, and destroying the activity while recording sends a "stop" intent.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity

import androidx.activity.OnBackPressedCallback
import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.MediaController
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.ActivityBrightnessBinding
import databinding.WorldClockBinding
import androidx.viewbinding.ViewBindings
import com.galdanex.mobiletoolbox.smarttoolbox.Utils.ScreenCapture
import androidx.appcompat.app.AppCompatActivity
import app.listeners.DialogPositiveListener
import app.listeners.ScreenRecorderClickListener
import app.listeners.SwitchClickListener
import tasks.TaskRunnable

class ScreenRecorder : AppCompatActivity() {
    lateinit var binding: WorldClockBinding
    /**
     * Result Intent from the screen-capture consent prompt; null until the user grants it, then
     * kept so later starts skip the prompt.
     */
    var projectionIntent: Intent? = null
    var mediaController: MediaController? = null
    /**
     * Must be assigned before a consent result arrives, since onActivityResult passes it to
     * startRecording.
     */
    lateinit var videoUrl: String
    /**
     * Read by the Back handler and onDestroy to decide whether a stop is needed.
     */
    var recording = false
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    val tickRunnable = TaskRunnable(11, this)

    /**
     * Back while recording asks whether to stop and save the recording first.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (recording) {
                AlertDialog.Builder(this@ScreenRecorder)
                    .setTitle("Stop Recording")
                    .setMessage("The screen recording will be stopped and saved.")
                    .setPositiveButton("Stop") { dialog, which ->
                        DialogPositiveListener(2, this@ScreenRecorder).onClick(dialog, which)
                        // Clearing the flag before finish makes onDestroy skip its own stop
                        // intent, so the stop goes out only through DialogPositiveListener.
                        recording = false
                        finish()
                    }
                    .setNegativeButton("Cancel", null)
                    .show()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558478, null, false)
        // Views are looked up one by one so that a missing one can be reported by its ID.
        var missingId = 2131362252
        val imageView = ViewBindings.findChildViewById(view, 2131362252) as ImageView?
        if (imageView != null) {
            missingId = 2131362504
            val chronometer = ViewBindings.findChildViewById(view, 2131362504) as Chronometer?
            if (chronometer != null) {
                missingId = 2131362724
                val statusText = ViewBindings.findChildViewById(view, 2131362724) as TextView?
                if (statusText != null) {
                    missingId = 2131362751
                    val toggleButton = ViewBindings.findChildViewById(view, 2131362751) as ToggleButton?
                    if (toggleButton != null) {
                        missingId = 2131362754
                        val toolbar = ViewBindings.findChildViewById(view, 2131362754) as Toolbar?
                        if (toolbar != null) {
                            binding = WorldClockBinding(
                                view as ConstraintLayout, imageView, chronometer, statusText, toggleButton, toolbar
                            )
                            setContentView(binding.root as ConstraintLayout)

                            val window = window
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                            window.setStatusBarColor(Color.TRANSPARENT)
                            window.setNavigationBarColor(Color.TRANSPARENT)

                            (binding.toolbar as Toolbar)
                                .setNavigationOnClickListener(ScreenRecorderClickListener(this, 0))

                            if (mediaController == null) {
                                mediaController = MediaController(this)
                            }

                            val permissionHelper = ActivityBrightnessBinding(this)

                            val permissions: Array<String> = arrayOf<String>(Manifest.permission.RECORD_AUDIO)
                            // Registered with this activity as lifecycle owner, so the callback is
                            // removed automatically when the activity is destroyed.
                            onBackPressedDispatcher.addCallback(this, backPressedCallback)


                            (binding.recordToggle as ToggleButton)
                                .setOnClickListener(SwitchClickListener(1, this, permissionHelper, permissions))

                            (binding.control2 as ImageView).setOnClickListener(ScreenRecorderClickListener(this, 1))
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // A recording still running at destruction is stopped through the service with action
        // "stop", and the status text is updated.
        if (recording) {
            val stopIntent: Intent = Intent(this, ScreenCapture::class.java)
            stopIntent.setAction("stop")
            startService(stopIntent)
            (binding.recordingStatus as TextView).setText("Recording Status -Stopped")
        }
    }

    fun startRecording(url: String) {
        // With no consent yet, the system capture prompt is launched with request code 99 and url
        // goes unused; onActivityResult later calls back in with videoUrl.
        if (projectionIntent == null) {
            val mediaProjectionManager =
                getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val intent = mediaProjectionManager.createScreenCaptureIntent()
            startActivityForResult(intent, 99)
        } else {
            // With consent kept, ScreenCapture receives action "start", the consent Intent under
            // "com.ns.pData" and the url under "com.ns.url".
            val startIntent: Intent = Intent(this, ScreenCapture::class.java)
            startIntent.setAction("start")
            startIntent.putExtra("com.ns.pData", projectionIntent)
            startIntent.putExtra("com.ns.url", url)
            startService(startIntent)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an accepted prompt with code 99 proceeds; a cancelled one leaves projectionIntent
        // null, so the next start asks again.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            projectionIntent = data
            startRecording(videoUrl)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
