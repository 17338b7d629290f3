/*
 * Runs the SOS screen. Once the camera permission is confirmed or granted, it clears the stored
 * flash, SOS and Morse flags and wires the ConvertBinding helper. It then routes clicks on the
 * icon, status text, tint image, on/off control and brightness view to SosClickListener with codes
 * 1 to 5; the toolbar uses code 0. onResume repaints from PrefHelper, so state written elsewhere,
 * such as by the widget receiver, shows on return. Leaving turns the light off on back press and
 * cancels vibration on pause, stop and destroy.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.sos

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import app.animation.ActivityBrightnessBinding
import app.camera.ConvertBinding
import com.galdanex.mobiletoolbox.smarttoolbox.R
import databinding.WorldClockBinding
import androidx.appcompat.app.AppCompatActivity
import app.flashlight.ui.SosClickListener
import prefs.PrefHelper

class Sos : AppCompatActivity() {
    lateinit var vibrator: Vibrator
    lateinit var cameraManager: CameraManager

    lateinit var binding: WorldClockBinding
    @JvmField val flashHelper: ConvertBinding = ConvertBinding(10)

    lateinit var prefHelper: PrefHelper

    /**
     * Only the camera permission is checked and requested.
     */
    val permissions: Array<String> = arrayOf(Manifest.permission.CAMERA)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WorldClockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // ActivityBrightnessBinding is built from the activity and used here as a permission
        // checker. On a first run, setup waits until the request callback runs.
        val permissionHelper = ActivityBrightnessBinding(this)
        if (permissionHelper.hasPermissions(permissions)) {
            setupCamera()
            setupClickListeners()
        } else {
            permissionHelper.request(permissions) {
                setupCamera()
                setupClickListeners()
            }
        }

        // The toolbar listener is attached whether or not the permission is granted yet.
        binding.toolbar.setNavigationOnClickListener(SosClickListener(this, 0))
    }

    fun setupClickListeners() {
        binding.iconImage.setOnClickListener(SosClickListener(this,1))
        binding.statusText.setOnClickListener(SosClickListener(this,2))
        binding.tintImage.setOnClickListener(SosClickListener(this,3))
        binding.sosOnOff.setOnClickListener(SosClickListener(this,4))
    }
    /**
     * Each run clears all three stored modes to false. onResume will then show the off icon, white
     * tint and white text until something sets those modes again.
     */
    fun setupCamera() {
        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraId = cameraManager.cameraIdList[0]

        prefHelper = PrefHelper(this)
        prefHelper.setFlashOn(false)
        prefHelper.setSosMode(false)
        prefHelper.setMorseMode(false)

        flashHelper.cameraManager = cameraManager
        flashHelper.context = this
        flashHelper.prefHelper = prefHelper

        // The brightness listener is set here, not in setupClickListeners, so it too is only
        // attached after the permission step.
        binding.brightness.setOnClickListener(SosClickListener(this,5))
    }
    override fun onBackPressed() {
        // The light is switched off before the stored flag is cleared and before super can finish
        // the activity.
        flashHelper.turnOff()
        prefHelper.setFlashOn(false)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Vibration is cancelled at pause, stop and destroy, so no pattern keeps running once the
        // screen is hidden.
        vibrator.cancel()
    }

    override fun onPause() {
        super.onPause()
        vibrator.cancel()
    }

    override fun onResume() {
        // This assignment runs on every resume, including while the permission request is still
        // pending. It ensures prefHelper is initialised before onBackPressed can read it.
        prefHelper = PrefHelper(this)
        if(!prefHelper.isFlashOn()){
            binding.iconImage.setImageDrawable(getDrawable(R.drawable.light_off))
        }
        if(prefHelper.isFlashOn()){
            binding.iconImage.setImageDrawable(getDrawable(R.drawable.light_on))
        }
        // For SOS and Morse only the off state is repainted, back to white. When a mode is on, its
        // current look is left as it is.
        if(!prefHelper.isSosMode()){
            binding.tintImage.setColorFilter(getColor(R.color.white_100))
        }
        if(!prefHelper.isMorseMode()){
            binding.statusText.setTextColor(getColor(R.color.white_100))
        }
        // super.onResume is called last, after the views are updated.
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        vibrator.cancel()
    }


}
