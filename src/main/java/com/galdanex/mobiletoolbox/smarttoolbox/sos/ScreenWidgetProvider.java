/*
 * Fills each screen-light widget instance with the flash_light layout and makes its btnLight
 * button open TorchActivity. onUpdate builds fresh views per widget id and pushes them through the
 * AppWidgetManager, with no stored state.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.sos;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.TorchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenWidgetProvider extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        for (int appWidgetId : appWidgetIds) {
            new RemoteViews(context.getPackageName(), R.layout.flash_light);
            // The intent names TorchActivity explicitly, so the tap always opens that screen.
            Intent intent = new Intent(context, TorchActivity.class);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.flash_light);
            // The widget id is used as the request code, so each instance gets its own
            // PendingIntent.
            remoteViews.setOnClickPendingIntent(R.id.btnLight, PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            // Every id listed in appWidgetIds is updated; an empty array updates nothing.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
