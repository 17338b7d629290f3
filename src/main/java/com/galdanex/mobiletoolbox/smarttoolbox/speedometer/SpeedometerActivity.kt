/*
 * Shows a live speed gauge, top speed, distance travelled, elapsed time and compass heading, all
 * driven by location fixes that arrive through onLocationChanged. Each fix is wrapped in
 * LocationWrapper for its speed, and the previous fix is kept so that the gap between fixes can be
 * added to a running distance. The isRunning field mirrors the "isRunningSpeed" preference.
 * onPause, onStop and onDestroy clear that preference and stop updates and the chronometer, while
 * onResume restarts them and sets it again. Every GPS call is guarded on locationManager, which
 * starts null and is never assigned in this class.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.speedometer

import app.animation.ActivityBrightnessBinding

import app.listeners.ClickDispatcher
import app.listeners.NavigationClickListener

import databinding.ActivityBinaryBinding

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.PowerManager
import android.os.SystemClock
import android.view.View
import android.view.WindowManager

import androidx.core.app.NotificationCompat

import androidx.appcompat.app.AppCompatActivity

import android.location.LocationListener
import gps.LocationWrapper

import preferences.PreferenceHelper

import java.util.Formatter
import java.util.Locale

/**
 * Screen showing live speed, top speed, distance travelled and heading from location fixes;
 * implements LocationListener so it can be passed to removeUpdates.
 */
class SpeedometerActivity : AppCompatActivity(), LocationListener {
    /**
     * Set to the last saved "isRunningSpeed" value in onCreate and again in onDestroy; onPause and
     * onStop clear the preference but leave this field true, so onResume can restart tracking.
     */
    lateinit var binding: ActivityBinaryBinding
    var isRunning = false
    var locationManager: LocationManager? = null
    var permissionsGranted = false
    /**
     * Highest speed seen since the activity was created; it only grows and is never saved.
     */
    private var maxSpeed = 0.0
    /**
     * Previous fix. It is null until the first fix arrives, and that first fix only seeds it
     * without adding any distance.
     */
    private var lastLocation: Location? = null
    /**
     * Running sum of the distances between consecutive fixes, shown with an "m" suffix.
     */
    private var totalDistance = 0.0
    private var currentSpeed = 1.0
    private lateinit var screenLock: PowerManager.WakeLock
    val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val window = window
        // Draws the content under transparent status and navigation bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(23, this))

        // Restores the running state so the button can read "Stop" when tracking was left on.
        isRunning = PreferenceHelper.getPreferences().getBoolean("isRunningSpeed", false)
        val unit = Integer.parseInt(
            PreferenceHelper.getPreferences().getString(
                "unit",
                "1"
            )!!
        )

        val channel = NotificationChannel(
            "CHANNEL_ID",
            "Speedo Meter",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager!!.createNotificationChannel(channel)

        val builder = NotificationCompat.Builder(this@SpeedometerActivity)

        val nf = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        screenLock = powerManager.newWakeLock(
            PowerManager.SCREEN_DIM_WAKE_LOCK,
            "tag"
        )
        // Times out after 5 × 60 × 1000 = 300000 ms; onDestroy releases the lock only if it is
        // still held.
        screenLock.acquire(5 * 60 * 1000L)
        // Keeps the screen on for as long as this window is visible, even after the wake lock
        // times out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (isRunning) {
            binding.startButton.setText("Stop")
        }
        binding.chronometer.setFormat("%s")
        // The base is set once here, and start/stop never reset it. The chronometer shows
        // elapsedRealtime minus base, so time spent paused still counts.
        binding.chronometer.setBase(SystemClock.elapsedRealtime())

        binding.startButton.setOnClickListener(ClickDispatcher(ActivityBrightnessBinding(this), 11, this))


        // Gauge labels are whole numbers; for example, 24.6 becomes "25".
        binding.speedometer.setLabelConverter { speed: Double ->
            val rounded = Math.round(speed)
            rounded.toString()
        }

        // A scale from 0 to 150 with a major tick every 25 gives labels 0, 25, …, 150, and the
        // colour bands split it at 50 and 90.
        binding.speedometer.setMaxSpeed(150.0)
        binding.speedometer.majorTickStep = 25.0
        binding.speedometer.minorTicks = 0
        val green = Color.GREEN
        binding.speedometer.addColoredRange(0.0, 50.0, green)
        val yellow = Color.YELLOW
        binding.speedometer.addColoredRange(50.0, 90.0, yellow)
        val red = Color.RED
        binding.speedometer.addColoredRange(90.0, 150.0, red)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checking isHeld first avoids releasing a lock that its 5-minute timeout has already
        // released.
        if (screenLock.isHeld) screenLock.release()
        if (locationManager != null) {
            locationManager!!.removeUpdates(this)
            binding.chronometer.stop()
        }
        // Clears the saved running flag when the screen is destroyed.
        isRunning = PreferenceHelper.getPreferences().getBoolean("isRunningSpeed", false)
        if (isRunning) {
            PreferenceHelper.putBoolean("isRunningSpeed", false)
        }
    }

    override fun onLocationChanged(location: Location) {
        if (location.equals("")) return

        val customLocation = LocationWrapper(location)

        customLocation.speedInKmh = true

        if (!customLocation.equals("")) {
            customLocation.setSpeedInKMH()


            // Speed is read back from the wrapper after setSpeedInKMH and then shown with a km/hr
            // label.
            currentSpeed = customLocation.getSpeed().toDouble()
            if (currentSpeed > maxSpeed) {
                maxSpeed = currentSpeed
            }
            val altitude =
                customLocation.altitude

            // The needle moves only above 1.0, so a reading of 0.6 leaves it at its last position
            // while the text still updates.
            if (currentSpeed > 1.0) {
                binding.speedometer.setSpeed(currentSpeed, 100, 100)
            }
        }

        var speedLabel = Formatter(StringBuilder()).format(Locale.US, "%.2f", currentSpeed).toString()
        val maxSpeedLabel = Formatter(StringBuilder()).format(Locale.US, "%.2f", maxSpeed).toString()
        speedLabel = speedLabel.replace(
            " ",
            "0"
        );
        // From here on, currentSpeed holds the two-decimal value that is displayed, not the raw
        // speed.
        currentSpeed = speedLabel.toDouble();


        binding.currentSpeedText.setText("$speedLabel km/hr")
        binding.maxSpeedText.setText("$maxSpeedLabel km/hr")

        if (lastLocation == null) {
            lastLocation = location
        } else {
            // Calculate the distance between the last location and the current location
            val result = FloatArray(1)
            Location.distanceBetween(
                lastLocation!!.latitude, lastLocation!!.longitude,
                location.latitude, location.longitude, result
            )
            // The distance from the wrapper's distanceTo is added to the total; distanceBetween
            // above fills result, which is not used.
            val distance = customLocation.distanceTo(lastLocation!!)

            // Add the distance to the total distance
            totalDistance += distance

            // Distance still accumulates at a rounded speed of 0.00 (for example 0.004), but the
            // text is refreshed only when the rounded speed is non-zero.
            if (!currentSpeed.equals(0.0)) {
                binding.distanceText.setText(String.format("%.2f m", totalDistance))
            }

            // Update the last location to the current location for the next calculation
            lastLocation = location
        }
        var direction = "NIL"

        // Bearing is mapped to uneven compass bands: 100 gives "East", 230 gives "South-West", and
        // both 10 and 350 give "North".
        if (location.hasBearing()) {
            val bearing = location.bearing
            if (bearing < 20.0) {
                direction = "North"
            } else if (bearing < 65.0) {
                direction = "North-East"
            } else if (bearing < 110.0) {
                direction = "East"
            } else if (bearing < 155.0) {
                direction = "South-East"
            } else if (bearing < 200.0) {
                direction = "South"
            } else if (bearing < 250.0) {
                direction = "South-West"
            } else if (bearing < 290.0) {
                direction = "West"
            } else if (bearing < 345.0) {
                direction = "North-West"
            } else if (bearing < 361.0) {
                direction = "North"
            }
            binding.directionText.text = direction
        } else {
            binding.directionText.text = "NIL"
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking that onPause or onStop stopped goes on while the button still reads Stop.
        if (isRunning && locationManager != null) {
            locationManager!!.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, this)
            binding.chronometer.start()
            // Sets the preference again after onPause cleared it.
            PreferenceHelper.putBoolean("isRunningSpeed", true)
        }
    }

    /**
     * Stops GPS updates and the chronometer and clears the preference, but leaves isRunning true
     * so onResume can resume.
     */
    override fun onPause() {
        super.onPause()
        if (locationManager != null) {
            locationManager!!.removeUpdates(this)
            binding.chronometer.stop()
        }
        if (isRunning) {
            PreferenceHelper.putBoolean("isRunningSpeed", false)
        }
    }

    /**
     * Repeats the onPause teardown when the activity is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        if (locationManager != null) {
            locationManager!!.removeUpdates(this)
            binding.chronometer.stop()
        }
        if (isRunning) {
            PreferenceHelper.putBoolean("isRunningSpeed", false)
        }
    }


}
