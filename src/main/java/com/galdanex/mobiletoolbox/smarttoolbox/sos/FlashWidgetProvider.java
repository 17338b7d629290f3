/*
 * Shows each flashlight widget instance with an icon chosen from the stored "flash_on" flag and
 * makes a tap broadcast an explicit intent to FlashWidgetReceiver. onUpdate reads the flag from
 * the shared preferences file named after the package plus "_preferences", builds the views and
 * pushes them per widget id. onEnabled and onDisabled only null-check their context.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.sos;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

import kotlin.jvm.internal.Intrinsics;

public final class FlashWidgetProvider extends AppWidgetProvider {
    @Override
    public final void onDisabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        for (int appWidgetId : appWidgetIds) {
            // The same private preferences file is opened for every id, so all instances show the
            // same state.
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences.edit(), "edit(...)");
            Intent intent = new Intent(context, FlashWidgetReceiver.class);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_thirteen);
            // Pick the widget icon from the stored flash state
            if (!sharedPreferences.getBoolean("flash_on", false)) {
                // A missing flag counts as false; the two checks are exclusive, so exactly one
                // icon is set each pass.
                remoteViews.setImageViewResource(R.id.widget_flash, R.drawable.flash_on_widget_bg_icon);
            }
            if (sharedPreferences.getBoolean("flash_on", false)) {
                remoteViews.setImageViewResource(R.id.widget_flash, R.drawable.flash_off_widget_bg_icon);
            }
            // Request code 3 is the same for every widget id, so all instances share one
            // PendingIntent.
            remoteViews.setOnClickPendingIntent(R.id.widget_flash, PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            // This replaces the instance's whole view with the freshly built RemoteViews.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
