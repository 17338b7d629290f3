/*
 * Shows the current date and time as "dd MMM yy HH:mm:ss" and lists every time-zone ID from
 * TimeZone in a spinner. onCreate inflates the layout, checks each required child view, builds the
 * binding and makes the system bars transparent. It then creates the formatter and adapter before
 * the first refreshTime, which must come after them or its uninitialized-property checks throw.
 * refreshTime stores a fresh Calendar in current, writes the formatted local time to dateTimeText,
 * and shifts the epoch milliseconds by the local zone offset into miliSec and currentDate. The
 * spinner's selection listener is attached only after that first refresh, so both values are set
 * before any selection arrives.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import androidx.viewbinding.ViewBindings;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import app.listeners.ItemSelectedDispatcher;
import app.listeners.NavigationClickListener;

import databinding.WorldClockBinding;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.DigitalClock;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class WorldClock extends AppCompatActivity {
    /**
     * Holds the single property reference for miliSec; getMiliSec and setMiliSec pass element 0 to
     * the delegate so it can name the property in its error.
     */
    public static final KProperty[] DELEGATED_PROPERTIES;
    /**
     * Null until onCreate builds it; read it through getBinding, which throws while it is still
     * null.
     */
    public WorldClockBinding binding;
    public Calendar current;
    /**
     * Adapter over every time-zone ID returned by TimeZone.getAvailableIDs, set on the spinner.
     */
    public ArrayAdapter idAdapter;
    /**
     * No zone is set on this formatter, so it formats in the device's default zone and locale.
     */
    public SimpleDateFormat simpleDateFormat;
    /**
     * Date built from the offset-shifted miliSec by the latest refreshTime.
     */
    public Date currentDate;
    // Backing store for the miliSec property
    public final ReadWriteProperty miliSecDelegate = Delegates.INSTANCE.notNull();

    static {
        MutablePropertyReference1Impl miliSecProperty = new MutablePropertyReference1Impl(WorldClock.class, "miliSec", "getMiliSec()J", 0);
        Reflection.mutableProperty1(miliSecProperty);
        DELEGATED_PROPERTIES = new KProperty[]{miliSecProperty};
    }

    /**
     * The throw after throwUninitializedPropertyAccessException is never reached, because that
     * call itself throws with the name "binding".
     */
    public final WorldClockBinding getBinding() {
        WorldClockBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    /**
     * Example: at 14:00 local time in a zone with a raw offset of one hour and DST active,
     * 3,600,000 + 3,600,000 = 7,200,000 ms is subtracted, so currentDate formatted in the local
     * zone reads 12:00.
     */
    public final void refreshTime() {
        Calendar now = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(now, "getInstance(...)");
        this.current = now;
        WorldClockBinding binding = getBinding();
        SimpleDateFormat simpleDateFormat = this.simpleDateFormat;
        if (simpleDateFormat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("simpleDateFormat");
            throw null;
        }
        Calendar calendar = this.current;
        if (calendar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("current");
            throw null;
        }
        ((TextView) binding.dateTimeText).setText("" + simpleDateFormat.format(calendar.getTime()));
        Calendar calendar2 = this.current;
        if (calendar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("current");
            throw null;
        }
        // The unshifted epoch milliseconds are stored first; the shift below reads them back and
        // overwrites them.
        setMiliSec(calendar2.getTimeInMillis());
        Calendar calendar3 = this.current;
        if (calendar3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("current");
            throw null;
        }
        // Remove the local zone offset (plus DST when active) to get UTC time
        TimeZone timeZone = calendar3.getTimeZone();
        int rawOffset = timeZone.getRawOffset();
        // DST is tested for a new Date taken now, not for the calendar's own time, a moment after
        // the calendar was read.
        if (timeZone.inDaylightTime(new Date())) {
            rawOffset += timeZone.getDSTSavings();
        }
        setMiliSec(getMiliSec() - ((long) rawOffset));
        this.currentDate = new Date(getMiliSec());
    }

    /**
     * The notNull delegate throws IllegalStateException if read before any setMiliSec; refreshTime
     * always sets it before reading.
     */
    public final long getMiliSec() {
        return ((Number) this.miliSecDelegate.getValue(this, DELEGATED_PROPERTIES[0])).longValue();
    }

    public final void setMiliSec(long millis) {
        this.miliSecDelegate.setValue(this, DELEGATED_PROPERTIES[0], Long.valueOf(millis));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each required child is looked up in turn; missingId tracks the last one tried so the thrown
        // message names the first view that is absent.
        View view = getLayoutInflater().inflate(2131558487, null, false);
        int missingId = 2131362076;
        DigitalClock digitalClock = (DigitalClock) ViewBindings.findChildViewById(view, 2131362076);
        if (digitalClock != null) {
            missingId = 2131362601;
            Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, 2131362601);
            if (spinner != null) {
                missingId = 2131362754;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131362754);
                if (toolbar != null) {
                    missingId = 2131362771;
                    TextView dateTimeText = (TextView) ViewBindings.findChildViewById(view, 2131362771);
                    if (dateTimeText != null) {
                        missingId = 2131362778;
                        TextView timeView = (TextView) ViewBindings.findChildViewById(view, 2131362778);
                        if (timeView != null) {
                            missingId = 2131362779;
                            TextView zoneView = (TextView) ViewBindings.findChildViewById(view, 2131362779);
                            if (zoneView != null) {
                                // The DigitalClock is required to exist but is not passed to the
                                // binding.
                                this.binding = new WorldClockBinding((LinearLayout) view, spinner, toolbar, dateTimeText, timeView, zoneView);
                                setContentView((LinearLayout) getBinding().root);
                                // Draw behind transparent status and navigation bars
                                Window window = getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                View decorView = window.getDecorView();
                                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                window.setStatusBarColor(0);
                                window.setNavigationBarColor(0);
                                WorldClockBinding binding = getBinding();
                                ((Toolbar) binding.toolbar).setNavigationOnClickListener(new NavigationClickListener(15, this));
                                String[] availableIDs = TimeZone.getAvailableIDs();
                                Intrinsics.checkNotNull(availableIDs);
                                // Logs the full list of zone IDs as one string under a dashed tag.
                                Log.d("----------------", ArraysKt.asList(availableIDs).toString());
                                this.simpleDateFormat = new SimpleDateFormat("dd MMM yy HH:mm:ss");
                                // Uses the platform's stock spinner item and dropdown layouts.
                                this.idAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, availableIDs);
                                this.idAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                WorldClockBinding binding2 = getBinding();
                                ArrayAdapter arrayAdapter = this.idAdapter;
                                if (arrayAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("idAdapter");
                                    throw null;
                                }
                                ((Spinner) binding2.spinner).setAdapter(arrayAdapter);
                                // Must follow the formatter assignment above, since refreshTime
                                // throws if simpleDateFormat is still null.
                                refreshTime();
                                WorldClockBinding binding3 = getBinding();
                                ((Spinner) binding3.spinner).setOnItemSelectedListener(new ItemSelectedDispatcher(2, this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the last tried ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
