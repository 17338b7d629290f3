package com.galdanex.mobiletoolbox.smarttoolbox.Utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

/**
 * Foreground service that shows the Counter's floating timer: a small stopwatch drawn over other
 * apps, which can be dragged around and closed with its close button.
 */
public class WidgetService extends Service {
    public static final String CHANNEL_ID = "floating_timer";
    public static final int NOTIFICATION_ID = 7;

    public WindowManager windowManager;
    public View floatingView;
    public WindowManager.LayoutParams params;

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "Floating Timer", NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setContentTitle("Floating timer")
                .setContentText("The timer is shown over other apps")
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .build();
        startForeground(NOTIFICATION_ID, notification);

        this.floatingView = LayoutInflater.from(this).inflate(R.layout.floating_timer, null);
        this.params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        this.params.gravity = Gravity.TOP | Gravity.START;
        this.params.x = 0;
        this.params.y = 100;
        this.windowManager = getSystemService(WindowManager.class);
        this.windowManager.addView(this.floatingView, this.params);

        Chronometer chronometer = this.floatingView.findViewById(R.id.floatingChronometer);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        this.floatingView.findViewById(R.id.floatingClose).setOnClickListener(v -> stopSelf());
        this.floatingView.setOnTouchListener(new DragListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.floatingView != null) {
            this.windowManager.removeView(this.floatingView);
            this.floatingView = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Moves the floating timer with the finger. */
    private final class DragListener implements View.OnTouchListener {
        private int startX;
        private int startY;
        private float touchX;
        private float touchY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.startX = params.x;
                    this.startY = params.y;
                    this.touchX = event.getRawX();
                    this.touchY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    params.x = this.startX + (int) (event.getRawX() - this.touchX);
                    params.y = this.startY + (int) (event.getRawY() - this.touchY);
                    windowManager.updateViewLayout(floatingView, params);
                    return true;
                default:
                    return false;
            }
        }
    }
}
