/*
 * Shows an image under a toolbar and hands every touch on that image to a
 * PeriodicTableTouchListener built with this activity. The public fields hold gesture state: a
 * touch mode, start and release coordinates, midpoints, angles, a scale factor, pinch points and
 * the last pinch distance.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.PeriodicTableTouchListener;
import app.listeners.NavigationClickListener;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import com.galdanex.mobiletoolbox.smarttoolbox.R;

import androidx.appcompat.app.AppCompatActivity;

public final class PeriodicTable extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public Float scaleFactor;
    public float releaseX;
    public float startX;
    public float startY;
    public float lastAngle;
    public float currentAngle;
    public final int dragMode = 1;
    public final int zoomMode = 2;
    /**
     * Starts at 0, which matches neither dragMode (1) nor zoomMode (2).
     */
    public int touchMode = 0;
    public final PointF midPoint = new PointF();
    public final PointF lastMidPoint = new PointF();
    public boolean released;
    /**
     * The finger distance at the last pinch start or move.
     */
    public float pinchDistance = 1.0f;
    public float[] pinchPoints;

    /**
     * Distance between the first two pointers, cut to a whole number: points (0,0) and (3,4.5)
     * give sqrt(29.25) ≈ 5.41, which is returned as 5.0. The event must hold at least two
     * pointers.
     */
    public static float getPinchDistance(MotionEvent event) {
        float x1 = event.getX(0);
        float x2 = event.getX(1);
        float y1 = event.getY(0);
        float y2 = event.getY(1);
        return (int) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No binding object is kept; the title text is only checked for presence, and the inflated
        // root is used directly as a RelativeLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_pt, null, false);
        int missingId = R.id.imageView4;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView4);
        if (imageView != null) {
            missingId = R.id.tv_name;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_name)) != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    setContentView((RelativeLayout) view);
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(0);
                    toolbar.setNavigationOnClickListener(new NavigationClickListener(14, this));
                    imageView.setOnTouchListener(new PeriodicTableTouchListener(0, this));
                    return;
                }
            }
        }
        // The message names the first view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Touches that the image does not consume get the default handling.
        return super.onTouchEvent(motionEvent);
    }
}
