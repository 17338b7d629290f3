package com.galdanex.mobiletoolbox.smarttoolbox;

import android.app.Application;

import preferences.PreferenceHelper;

/**
 * Sets up the app-wide preferences once at start, before any screen reads them.
 */
public final class ToolboxApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceHelper.init(this);
    }
}
