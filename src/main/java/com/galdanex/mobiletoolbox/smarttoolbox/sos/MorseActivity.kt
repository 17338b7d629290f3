/*
 * Hosts the Morse screen. onCreate inflates ActivityBrightnessBinding and makes the window draw
 * edge to edge behind transparent system bars. It wires the ConvertBinding helper to the camera
 * manager and a PrefHelper, then sends toolbar and switch clicks to MorseClickListener with codes
 * 0 and 1. Those listeners receive the activity, and the @JvmField members are exposed as plain
 * public fields. Back press stops a run that is marked as running.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.sos

import android.content.Context
import android.graphics.Color
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.animation.ActivityBrightnessBinding
import app.camera.ConvertBinding
import com.galdanex.mobiletoolbox.smarttoolbox.R
import androidx.appcompat.app.AppCompatActivity
import app.flashlight.ui.MorseClickListener
import prefs.PrefHelper

class MorseActivity : AppCompatActivity() {
    lateinit var binding: ActivityBrightnessBinding
    lateinit var cameraManager: CameraManager
    /**
     * Checked on back press to decide whether the helper must be stopped and the switch tint reset
     * to white.
     */
    @JvmField var morseRunning = false
    @JvmField val morseHelper: ConvertBinding = ConvertBinding(10)
    /**
     * Default pattern in dot-dash notation with spaces between letters. As written, it spells S,
     * O, S.
     */
    @JvmField var sosPattern = "... --- ..."

    @JvmField val prefHelper = PrefHelper(11)
    override fun onBackPressed() {
        super.onBackPressed()
        // This still runs after super, because finishing the activity does not end this method.
        if (morseRunning) {
            morseHelper.stopMorse()
            binding.morseSwitchButton.setColorFilter(getColor(R.color.white_100))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBrightnessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clearing translucency, drawing bar backgrounds, using a fullscreen layout and setting
        // transparent bar colours together let content show under the status and navigation bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        binding.toolbar.setNavigationOnClickListener(MorseClickListener(this,0))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraId = cameraManager.cameraIdList[0]

        val prefHelper= PrefHelper(this)

        // The helper is wired before the switch listener is attached below, so it already has its
        // camera, context and prefs when the first click can arrive.
        morseHelper.cameraManager = cameraManager
        morseHelper.context = this
        morseHelper.prefHelper = prefHelper

        binding.morseSwitchButton.setOnClickListener(MorseClickListener(this,1))
    }

}
