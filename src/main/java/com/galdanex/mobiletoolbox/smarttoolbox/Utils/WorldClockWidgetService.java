package com.galdanex.mobiletoolbox.smarttoolbox.Utils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import tasks.TaskRunnable;

/**
 * Keeps the clock widgets current: its refresh task (TaskRunnable kind 9) updates every widget and
 * posts itself again a second later, until the service stops.
 */
public class WorldClockWidgetService extends Service {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TaskRunnable refresh;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (this.refresh == null) {
            this.refresh = new TaskRunnable(9, this);
            this.handler.post(this.refresh);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacksAndMessages(null);
        this.refresh = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
