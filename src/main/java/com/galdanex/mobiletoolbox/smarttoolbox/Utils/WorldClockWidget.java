package com.galdanex.mobiletoolbox.smarttoolbox.Utils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.WorldClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Home screen clock widget showing the local time and date; tapping it opens the World Clock
 * screen. A service refreshes it every second while any widget exists.
 */
public class WorldClockWidget extends AppWidgetProvider {

    /** Writes the current time and date into one widget. */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Date now = new Date();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.world_clock_widget);
        views.setTextViewText(R.id.widgetTime, new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now));
        views.setTextViewText(R.id.widgetDate, new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(now));
        PendingIntent openClock = PendingIntent.getActivity(context, 0, new Intent(context, WorldClock.class),
                PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widgetTime, openClock);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
        context.startService(new Intent(context, WorldClockWidgetService.class));
    }

    @Override
    public void onDisabled(Context context) {
        context.stopService(new Intent(context, WorldClockWidgetService.class));
    }
}
