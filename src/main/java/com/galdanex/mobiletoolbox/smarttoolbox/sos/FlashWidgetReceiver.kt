/*
 * Toggles the torch from a home-screen widget broadcast. It reads the stored flash state, switches
 * the light through a ConvertBinding helper, records the new state in PrefHelper, then redraws the
 * placed widgets through FlashWidgetProvider. The fields are rebuilt on every onReceive, so
 * PrefHelper carries the state between taps.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.sos

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.widget.RemoteViews
import app.camera.ConvertBinding
import com.galdanex.mobiletoolbox.smarttoolbox.R
import prefs.PrefHelper

class FlashWidgetReceiver : BroadcastReceiver() {
    lateinit var cameraManager: CameraManager
    lateinit var prefHelper: PrefHelper
    val flashHelper: ConvertBinding = ConvertBinding(10)
    var flashOn = false

    override fun onReceive(context: Context, intent: Intent) {
        prefHelper = PrefHelper(context)
        // flashOn is read once and never reassigned, so exactly one of the two branches below
        // runs, chosen by the stored value.
        flashOn = prefHelper.isFlashOn()

        val remoteViews = RemoteViews(context.packageName, R.layout.flash_light_widget)
        cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraId = cameraManager.cameraIdList[0]

        // The helper must have its camera manager, context and prefs before turnOn or turnOff is
        // called.
        flashHelper.cameraManager = cameraManager
        flashHelper.context = context
        flashHelper.prefHelper = prefHelper

        if (!flashOn) {
            flashHelper.turnOn()
            remoteViews.setImageViewResource(R.id.torch_widget_button, R.drawable.light_on)

            prefHelper.setFlashOn(true)
            // Turning the plain light on clears the SOS and Morse flags, so other screens show
            // those modes as off.
            prefHelper.setSosMode(false)
            prefHelper.setMorseMode(false)
        }
        if (flashOn) {
            flashHelper.turnOff()
            remoteViews.setImageViewResource(R.id.torch_widget_button, R.drawable.light_off)

            prefHelper.setFlashOn(false)
        }
        val widget = ComponentName(context, FlashWidgetProvider::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Calls onUpdate on a new FlashWidgetProvider with the ids of every placed instance of
        // that widget, so each copy gets an update.
        FlashWidgetProvider().onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(widget))
    }
}
