/*
 * Screen built around a LocationState tracker, with a spinning image and several clickable
 * controls. onCreate binds the views, makes the system bars transparent, creates the tracker,
 * starts a spin animation on the third image and attaches listeners to the toolbar, the button and
 * the first two images. The tracker is passed to removeUpdates on the location manager it exposes,
 * so it serves as a location listener. onPause and onDestroy both unregister it, which stops
 * location delivery whenever the screen leaves the foreground.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity

import android.Manifest
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.ActivityBrightnessBinding
import bindings.ToolScreenBinding
import androidx.viewbinding.ViewBindings
import com.galdanex.mobiletoolbox.smarttoolbox.R
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ClickDispatcher
import app.listeners.LocationClickListener
import location.LocationState

class MyLocation : AppCompatActivity() {
    lateinit var binding: ToolScreenBinding
    /**
     * Assigned in onCreate and read in onPause and onDestroy, which both rely on onCreate having
     * completed.
     */
    lateinit var gpsTracker: LocationState
    lateinit var rotateAnimator: AnimatorSet
    val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558467, null, false)
        // Views are looked up one by one so that a missing one can be reported by its ID.
        var missingId = 2131361929
        val button = ViewBindings.findChildViewById(view, 2131361929) as Button?
        if (button != null) {
            missingId = 2131362213
            val image1 = ViewBindings.findChildViewById(view, 2131362213) as ImageView?
            if (image1 != null) {
                missingId = 2131362225
                val image2 = ViewBindings.findChildViewById(view, 2131362225) as ImageView?
                if (image2 != null) {
                    missingId = 2131362256
                    val image3 = ViewBindings.findChildViewById(view, 2131362256) as ImageView?
                    if (image3 != null) {
                        missingId = 2131362279
                        val layout = ViewBindings.findChildViewById(view, 2131362279) as LinearLayout?
                        if (layout != null) {
                            missingId = 2131362651
                            val textView = ViewBindings.findChildViewById(view, 2131362651) as TextView?
                            if (textView != null) {
                                missingId = 2131362754
                                val toolbar = ViewBindings.findChildViewById(view, 2131362754) as Toolbar?
                                if (toolbar != null) {
                                    binding = ToolScreenBinding(
                                        view as ConstraintLayout, button, image1, image2, image3, layout,
                                        textView, toolbar
                                    )
                                    setContentView(binding.root as ConstraintLayout)

                                    val window = window
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                    window.getDecorView()
                                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                                    window.setStatusBarColor(Color.TRANSPARENT)
                                    window.setNavigationBarColor(Color.TRANSPARENT)


                                    (binding.toolbar as Toolbar)
                                        .setNavigationOnClickListener(LocationClickListener(this, 0))

                                    gpsTracker = LocationState(this)
                                    // The animator is loaded from R.animator.spin and given its
                                    // target before starting; without setTarget it would have no
                                    // view to animate.
                                    rotateAnimator = AnimatorInflater.loadAnimator(this, R.animator.spin) as AnimatorSet
                                    rotateAnimator.setTarget(binding.thirdImage)
                                    rotateAnimator.start()

                                    // Built with this activity and handed to the button's
                                    // ClickDispatcher together with code 3.
                                    val permissionHelper = ActivityBrightnessBinding(this)

                                    (binding.button as Button)
                                        .setOnClickListener(ClickDispatcher(this, 3, permissionHelper))


                                    (binding.firstImage as ImageView)
                                        .setOnClickListener(LocationClickListener(this, 1))
                                    (binding.secondImage as ImageView)
                                        .setOnClickListener(LocationClickListener(this, 2))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // locationManager may be null, so updates are removed only when a manager exists.
        if (gpsTracker.locationManager != null) {
            gpsTracker.locationManager!!.removeUpdates(gpsTracker)
        }


    }

    public override fun onPause() {
        super.onPause()
        // Unregistering here as well as in onDestroy stops updates as soon as the screen is
        // paused; this activity registers nothing again on resume.
        if (gpsTracker.locationManager != null) {
            gpsTracker.locationManager!!.removeUpdates(gpsTracker)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
