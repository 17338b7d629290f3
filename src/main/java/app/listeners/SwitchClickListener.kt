/*
 * Dispatches button taps for four screens, picking the branch from caseId: QR scanning, screen
 * recording, voice recording and cancelling a reminder. The first three branches share one
 * pattern. They cast host to their activity, data to the ActivityBrightnessBinding permission
 * helper and extra to a permission array, then either start the feature or request the missing
 * permissions with a PermissionResultCallback. The reminder branch uses the arguments differently:
 * data is the alarm Calendar, extra is the Remind screen and host is the reminder view to remove.
 * The shared state is written onto the host activities, such as their recording flags, recorders,
 * timers and file paths.
 */
package app.listeners

import android.media.MediaRecorder
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.ToggleButton
import android.os.SystemClock
import app.animation.ActivityBrightnessBinding
import com.galdanex.mobiletoolbox.smarttoolbox.Utils.QRCaptureClass
import com.galdanex.mobiletoolbox.smarttoolbox.Utils.ScreenCapture
import com.galdanex.mobiletoolbox.smarttoolbox.activity.QRCode
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ScreenRecorder
import com.galdanex.mobiletoolbox.smarttoolbox.activity.VoiceRecorder
import com.galdanex.mobiletoolbox.smarttoolbox.reminder.Remind
import com.galdanex.mobiletoolbox.smarttoolbox.reminder.broadcastForReminder
import callbacks.PermissionResultCallback
import com.journeyapps.barcodescanner.ScanOptions
import preferences.PreferenceHelper
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * What host, data and extra must be depends on caseId. Each branch casts them to its own types, so
 * a mismatched combination throws ClassCastException when the button is tapped, not at
 * construction.
 */
class SwitchClickListener(
    private val caseId: Int,
    private val host: KeyEvent.Callback,
    private val data: Any,
    private val extra: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val self = host as QRCode
                @Suppress("UNCHECKED_CAST")
                val permArray = extra as Array<String>
                val helper = data as ActivityBrightnessBinding

                // When all permissions are held, the scanner opens with a beep on success, a
                // locked orientation and QRCaptureClass as its capture screen. The scan result
                // comes back through scanResultLauncher.
                if (helper.hasPermissions(permArray)) {
                    val qrOptions = ScanOptions().apply {
                        setPrompt("For Flash use volume up key")
                        setBeepEnabled(true)
                        setOrientationLocked(true)
                        setCaptureActivity(QRCaptureClass::class.java)
                    }
                    self.scanResultLauncher.launch(qrOptions)
                } else {
                    helper.requestPermissions(permArray, PermissionResultCallback(5, self))
                }
            }

            1 -> {
                val self = host as ScreenRecorder
                @Suppress("UNCHECKED_CAST")
                val permArray = extra as Array<String>
                val permHelper = data as ActivityBrightnessBinding

                if (permHelper.hasPermissions(permArray)) {
                    // The view must be a ToggleButton. Its checked state after the tap sets the
                    // direction: checked starts a new recording, and unchecked stops the current
                    // one.
                    val isActive = (view as ToggleButton).isChecked
                    val handler = self.handler
                    val loop = self.tickRunnable

                    if (isActive) {
                        self.recording = true
                        // The file name comes from the current time to the second, so two starts
                        // within the same second map to the same path; the 24-hour HH is used, since with a 12-hour hh 1
                        // PM and 1 AM on one day also give the same name.
                        val fileName = SimpleDateFormat("dd-MM-yyyy-HH-mm-ss", Locale.CANADA).format(Date()) + ".mp4"
                        val file = File(self.filesDir, fileName).path
                        self.videoUrl = file
                        self.binding.recordingStatus.text = "Recording Status : Recording"
                        self.binding.recordingTimer.visibility = View.VISIBLE
                        // Setting the base to now makes the on-screen timer count up from zero for
                        // each new recording.
                        self.binding.recordingTimer.base = SystemClock.elapsedRealtime()
                        self.binding.recordingTimer.start()
                        // tickRunnable is posted here and removed again in the stop branch, so the
                        // periodic work runs only while recording.
                        handler.post(loop)
                        self.startRecording(self.videoUrl)
                    } else {
                        // The timer, tick loop and saved toast are torn down only if a recording
                        // was marked active, but the stop intent below is sent to ScreenCapture in
                        // every case.
                        if (self.recording) {
                            self.binding.recordingTimer.visibility = View.GONE
                            self.binding.recordingTimer.stop()
                            handler.removeCallbacks(loop)
                            self.recording = false
                            Toast.makeText(self, "Recording Saved", Toast.LENGTH_SHORT)
                                .show()
                        }
                        self.recording = false
                        val stopIntent = Intent(self, ScreenCapture::class.java).apply {
                            action = "stop"
                        }
                        self.startService(stopIntent)
                        self.binding.recordingStatus.text = "Recording Status -Stopped"
                    }
                } else {
                    permHelper.requestPermissions(permArray, PermissionResultCallback(6, self))
                }
            }

            2 -> {
                val self = host as VoiceRecorder
                @Suppress("UNCHECKED_CAST")
                val permissions = extra as Array<String>
                val helper = data as ActivityBrightnessBinding

                if (helper.hasPermissions(permissions)) {
                    // A new MediaRecorder is created on each tap. Its setters run in the order
                    // MediaRecorder requires: audio source, then output format, then encoder, then
                    // output file, all before prepare and start.
                    self.recorder = MediaRecorder()
                    self.recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
                    self.recorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    self.recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    val dateFormat = SimpleDateFormat("dd-MM-yyyy-HH-mm-ss", Locale.CANADA)
                    val fileName = dateFormat.format(Date()) + ".mp3"
                    self.recorder!!.setOutputFile(File(self.filesDir, fileName))
                    try {
                        // recording is set true before prepare, so it stays true if prepare throws
                        // IOException, until the catch below resets it.
                        self.recording = true
                        self.recorder!!.prepare()
                        self.recorder!!.start()
                        self.startRecording()
                        Toast.makeText(self, "Recording started", Toast.LENGTH_SHORT).show()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        self.recording = false
                        self.recorder!!.release()
                        Toast.makeText(self, "Recording failed", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    helper.requestPermissions(permissions, PermissionResultCallback(9, self))
                }
            }

            else -> {
                // In this branch the casts differ: extra must be the Remind screen, data the alarm
                // Calendar, and host the reminder row view itself.
                val self = extra as Remind
                val cal = data as Calendar

                // cancel the pending alarm; stop the ringing sound if it is already due
                val nowCal = Calendar.getInstance()
                // When the alarm time is still ahead, only the pending alarm is cancelled. Once it
                // is due or past, the shared player in broadcastForReminder is stopped as well,
                // since the alarm may be ringing.
                if (nowCal < cal) {
                    self.am.cancel(self.pi)
                } else {
                    self.am.cancel(self.pi)
                    broadcastForReminder.player.stop()
                }

                // clear the stored alarm flag
                PreferenceHelper.putBoolean("alarmSet", false)

                // remove the reminder view from its parent
                val widget = host as View
                (widget.parent as ViewGroup).removeView(widget)
                // Called after the row is removed, so the screen refreshes from a state in which
                // the alarm flag is cleared and the view is gone.
                self.updateViews()
            }
        }
    }
}
