package com.galdanex.mobiletoolbox.smarttoolbox.reminder;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

/**
 * Home screen widget; tapping frame_btn_trash opens the Remind activity.
 */
public class ReminderAppWidgetProvider extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
            // Every widget shares one PendingIntent, since request code 0 and the same Intent are
            // used each time. FLAG_IMMUTABLE is required on newer Android versions.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, Remind.class),
                    PendingIntent.FLAG_IMMUTABLE);

            // Get the layout for the App Widget and attach an on-click listener
            // to the button
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.under_history);
            views.setOnClickPendingIntent(R.id.frame_btn_trash, pendingIntent);

            // Tell the AppWidgetManager to perform an update on the current app
            // widget
            appWidgetManager.updateAppWidget(widgetId, views);
        }
    }
}
