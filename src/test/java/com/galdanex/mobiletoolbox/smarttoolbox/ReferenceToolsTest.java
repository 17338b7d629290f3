package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.usage.StorageStatsManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdanex.mobiletoolbox.smarttoolbox.Utils.WorldClockWidget;
import com.galdanex.mobiletoolbox.smarttoolbox.Utils.WorldClockWidgetService;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ActivityScience;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AspectsRatiosActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.DeviceInfo;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.PeriodicTable;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.SizeChart;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.WorldClock;
import com.galdanex.mobiletoolbox.smarttoolbox.periodtracker.PeriodTracker;
import com.galdanex.mobiletoolbox.smarttoolbox.views.AnalogClockView;
import com.galdanex.mobiletoolbox.smarttoolbox.views.ResistorView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import receivers.BatteryReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** The reference tools of issue 7, each through its real screen. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceToolsTest {

    static int id(Context context, String idName) {
        // getIdentifier gives 0 for an unknown name, so findViewById then returns null.
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }

    static String text(Activity activity, String idName) {
        return ((TextView) activity.findViewById(id(activity, idName))).getText().toString();
    }

    static void click(Activity activity, String idName) {
        activity.findViewById(id(activity, idName)).performClick();
        // Runs work posted by the click before the caller checks the screen.
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the row at position in a list, one per column, in order. */
    static List<String> row(RecyclerView list, int position) {
        // Null, and so a failure here, for a row the list has not laid out.
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView) {
                texts.add(((TextView) row.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    /** The label and value rows an info list shows. */
    static List<String> infoRows(DeviceInfo screen) {
        RecyclerView list = screen.findViewById(id(screen, "recyclerView"));
        // A tall fixed layout makes the list bind every row, so each position has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<String> texts = row(list, i);
            // Takes the first two texts of a row as label and value.
            rows.add(texts.get(0) + " = " + texts.get(1));
        }
        return rows;
    }

    // Sizes

    @Test
    public void sizesShowMenAndWomenShoeTables() {
        SizeChart screen = Robolectric.setupActivity(SizeChart.class);
        assertEquals("Man Shoes Size", text(screen, "size_men_title"));
        assertEquals("Woman Shoes Size", text(screen, "size_women_title"));
        RecyclerView men = screen.findViewById(id(screen, "size_men_list"));
        RecyclerView women = screen.findViewById(id(screen, "size_women_list"));
        assertEquals(Arrays.asList("US", "EURO", "UK", "CM", "INCHES"), row(men, 0));
        assertEquals(Arrays.asList("6", "39", "5.5", "23.5", "9.25"), row(men, 1));
        assertEquals(Arrays.asList("US", "EURO", "UK", "CM", "INCHES"), row(women, 0));
        assertEquals(Arrays.asList("4", "35", "2", "20.8", "8.18"), row(women, 1));
        // The header row has its own colour.
        TextView header = (TextView) ((ViewGroup) men.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        TextView cell = (TextView) ((ViewGroup) men.findViewHolderForAdapterPosition(1).itemView).getChildAt(0);
        assertEquals(screen.getColor(0x7f060026), header.getCurrentTextColor());
        assertEquals(screen.getColor(0x7f060355), cell.getCurrentTextColor());
    }

    @Test
    public void sizesWomenLengthsGrowWithTheSize() {
        SizeChart screen = Robolectric.setupActivity(SizeChart.class);
        RecyclerView women = screen.findViewById(id(screen, "size_women_list"));
        women.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        women.layout(0, 0, 320, 4000);
        assertEquals(Arrays.asList("7", "37-38", "5", "23.5", "9.25"), row(women, 7));
        assertEquals(Arrays.asList("7.5", "38", "5.5", "23.8", "9.37"), row(women, 8));
        assertEquals(Arrays.asList("8", "38-39", "6", "24.1", "9.5"), row(women, 9));
        assertEquals(Arrays.asList("8.5", "39", "6.5", "24.6", "9.68"), row(women, 10));
        assertEquals(Arrays.asList("9", "39-40", "7", "25.1", "9.87"), row(women, 11));
    }

    // Aspects Ratio

    @Test
    public void pickingARatioFillsItsFiveDetails() {
        AspectsRatiosActivity screen = Robolectric.setupActivity(AspectsRatiosActivity.class);
        ((Spinner) screen.findViewById(id(screen, "aspect_spinner"))).setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Aspect Ratio : 4:3", text(screen, "aspect_name"));
        assertEquals("Decimal : 1.33 : 1", text(screen, "aspect_decimal"));
        assertEquals("Orientation : Landscape", text(screen, "aspect_orientation"));
        assertEquals("Common Sizes : 640 × 480, 800 × 600, 1024 × 768, 1600 × 1200", text(screen, "aspect_sizes"));
        assertEquals("Used For : Older televisions and monitors, iPad, many compact cameras", text(screen, "aspect_usage"));
    }

    @Test
    public void squareAndUprightRatiosGetTheirOrientation() {
        AspectsRatiosActivity screen = Robolectric.setupActivity(AspectsRatiosActivity.class);
        Spinner spinner = screen.findViewById(id(screen, "aspect_spinner"));
        spinner.setSelection(3);
        ShadowLooper.idleMainLooper();
        assertEquals("Aspect Ratio : 1:1", text(screen, "aspect_name"));
        assertEquals("Orientation : Square", text(screen, "aspect_orientation"));
        spinner.setSelection(9);
        ShadowLooper.idleMainLooper();
        assertEquals("Decimal : 0.56 : 1", text(screen, "aspect_decimal"));
        assertEquals("Orientation : Portrait", text(screen, "aspect_orientation"));
    }

    // Device Info

    @Test
    public void identityTabShowsTheDeviceIds() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ShadowBuild.setFingerprint("samsung/a52/a52:14/UP1A/1:user/release-keys");
        DeviceInfo screen = Robolectric.setupActivity(DeviceInfo.class);
        // Moves to another tab and back, so the identity rows come from a fresh switch.
        click(screen, "tab_storage");
        click(screen, "tab_identity");
        List<String> rows = infoRows(screen);
        assertEquals(5, rows.size());
        assertEquals("Android Device Id = 9774d56d682e549c", rows.get(0));
        assertEquals("Hardware Serial Number = " + Build.SERIAL, rows.get(1));
        assertTrue(rows.get(2).startsWith("IP Adress = "));
        assertTrue(rows.get(3).startsWith("WIFI MAC Address = "));
        assertEquals("Build Fingerprint = samsung/a52/a52:14/UP1A/1:user/release-keys", rows.get(4));
    }

    @Test
    public void storageTabShowsTotalFreeAndUsedOfEachVolume() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "id");
        StorageManager storage = context.getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", new File("/storage/emulated/0"),
                "Internal shared storage", UserHandle.getUserHandleForUid(0), "mounted").setIsPrimary(true).build());
        File card = context.getCacheDir();
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("card", card, "SD card",
                UserHandle.getUserHandleForUid(0), "mounted").setIsPrimary(false).setIsRemovable(true).build());
        shadowOf(context.getSystemService(StorageStatsManager.class))
                .setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 16_000_000_000L, 64_000_000_000L);
        DeviceInfo screen = Robolectric.setupActivity(DeviceInfo.class);
        click(screen, "tab_storage");
        List<String> rows = infoRows(screen);
        assertEquals(Arrays.asList(
                "Total Storage = " + Formatter.formatFileSize(screen, 64_000_000_000L),
                "Free Storage = " + Formatter.formatFileSize(screen, 16_000_000_000L),
                "Used Storage = " + Formatter.formatFileSize(screen, 48_000_000_000L),
                "Total External Storage = " + Formatter.formatFileSize(screen, card.getTotalSpace()),
                "Free External Storage = " + Formatter.formatFileSize(screen, card.getFreeSpace()),
                "Used External Storage = " + Formatter.formatFileSize(screen, card.getTotalSpace() - card.getFreeSpace())),
                rows);
        // The bar shows the internal used share.
        ProgressBar bar = screen.findViewById(id(screen, "progressBar"));
        assertEquals(View.VISIBLE, bar.getVisibility());
        // 48 of 64 GB used is 75 percent.
        assertEquals(75, bar.getProgress());
    }

    @Test
    public void storageTabFindsTheInternalStorageInAnyLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "id");
        StorageManager storage = context.getSystemService(StorageManager.class);
        // A phone set to German describes its internal storage in German.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", new File("/storage/emulated/0"),
                "Interner gemeinsamer Speicher", UserHandle.getUserHandleForUid(0), "mounted").setIsPrimary(true).build());
        shadowOf(context.getSystemService(StorageStatsManager.class))
                .setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 16_000_000_000L, 64_000_000_000L);
        DeviceInfo screen = Robolectric.setupActivity(DeviceInfo.class);
        click(screen, "tab_storage");
        // Only the three internal rows show, as no removable volume was added.
        assertEquals(Arrays.asList(
                "Total Storage = " + Formatter.formatFileSize(screen, 64_000_000_000L),
                "Free Storage = " + Formatter.formatFileSize(screen, 16_000_000_000L),
                "Used Storage = " + Formatter.formatFileSize(screen, 48_000_000_000L)),
                infoRows(screen));
        // The same 75 percent: a primary volume with a non-English description still counts as
        // internal.
        assertEquals(75, ((ProgressBar) screen.findViewById(id(screen, "progressBar"))).getProgress());
    }

    @Test
    public void systemTabShowsTheBuildValues() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "id");
        ShadowBuild.setModel("SM-A525F");
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setRadioVersion("A525FXXU4CVJB");
        DeviceInfo screen = Robolectric.setupActivity(DeviceInfo.class);
        click(screen, "tab_system");
        List<String> rows = infoRows(screen);
        assertEquals(15, rows.size());
        assertEquals("Model = SM-A525F", rows.get(0));
        assertEquals("Manufacturer = samsung", rows.get(1));
        // The OS name and API level are those of the Android SDK the tests run on.
        assertEquals("OS Name = VANILLA_ICE_CREAM", rows.get(7));
        assertEquals("API Level = 35", rows.get(8));
        assertEquals("Radio Version = A525FXXU4CVJB", rows.get(11));
        // Only the shape of the time is checked, as uptime keeps moving.
        assertTrue(rows.get(14).matches("Up Time = \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void batteryTabShowsTheBatteryState() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "id");
        DeviceInfo screen = Robolectric.setupActivity(DeviceInfo.class);
        click(screen, "tab_battery");
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 160).putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Battery Level = 80%", "Battery Health = Good", "Charging Status = Charging",
                "Power Source = USB", "Technology = Li-ion", "Temperature = 31.5 °C", "Voltage = 4012 mV"),
                infoRows(screen));
        // A level of 160 on a scale of 200 is 80 percent, and a temperature of 315 tenths shows as
        // 31.5 °C.
        assertEquals(80, ((ProgressBar) screen.findViewById(id(screen, "progressBar"))).getProgress());
    }

    /** The battery receivers the app has registered. */
    static long batteryReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).stream()
                .filter(receiver -> receiver instanceof BatteryReceiver).count();
    }

    @Test
    public void batteryTabListensOnlyWhileShown() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "id");
        ActivityController<DeviceInfo> controller = Robolectric.buildActivity(DeviceInfo.class).setup();
        DeviceInfo screen = controller.get();
        click(screen, "tab_battery");
        // A second click on the shown tab must not register a second receiver.
        click(screen, "tab_battery");
        assertEquals(1, batteryReceivers());

        // On another tab a battery change leaves that tab's rows alone.
        click(screen, "tab_identity");
        // The broadcast is sticky, so the level of 50 is still there when the battery tab is shown
        // again.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ShadowLooper.idleMainLooper();
        List<String> rows = infoRows(screen);
        assertEquals(5, rows.size());
        assertEquals("Android Device Id = id", rows.get(0));

        click(screen, "tab_battery");
        assertEquals("Battery Level = 50%", infoRows(screen).get(0));
        controller.pause().stop().destroy();
        // Destroying the screen unregisters the receiver.
        assertEquals(0, batteryReceivers());
    }

    // Periodic Table

    static MotionEvent touch(int action, float... xy) {
        // Each pointer takes an x and y pair, and pointer ids run from 0. A trailing odd value is
        // ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    static void settle() {
        // Lets 100 ms of posted work and animation run so the image's position settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void periodicTableImageFollowsADrag() {
        PeriodicTable screen = Robolectric.setupActivity(PeriodicTable.class);
        ImageView image = screen.findViewById(R.id.imageView4);
        float startX = image.getX();
        float startY = image.getY();
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 250));
        settle();
        // The finger moved by (30, 50), and the image moves by the same.
        assertEquals(startX + 30, image.getX(), 0.01);
        assertEquals(startY + 50, image.getY(), 0.01);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 250));
        // After the finger lifts, moves no longer drag the image.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 300));
        settle();
        assertEquals(startX + 30, image.getX(), 0.01);
        // A touch the image does not take goes to the screen, which lets it pass.
        assertFalse(screen.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10)));
    }

    @Test
    public void periodicTableImageZoomsWithAPinch() {
        PeriodicTable screen = Robolectric.setupActivity(PeriodicTable.class);
        ImageView image = screen.findViewById(R.id.imageView4);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // Pointer index 1 in the action bits marks the second finger going down.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 100, 200, 100));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        // The fingers start 100 apart and end 200 apart, which gives a scale of 2 and no turn.
        assertEquals(2f, image.getScaleX(), 0.001);
        assertEquals(2f, image.getScaleY(), 0.001);
        assertEquals(0f, image.getRotation(), 0.001);
    }

    @Test
    public void periodicTableImageTurnsWithTwoFingers() {
        PeriodicTable screen = Robolectric.setupActivity(PeriodicTable.class);
        ImageView image = screen.findViewById(R.id.imageView4);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 100));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                200, 100, 100, 100));
        // The first finger turns 45 degrees around the second, at the same distance.
        float turned = (float) (100 * Math.sqrt(0.5));
        // The first finger's offset from the second goes from (100, 0) to (70.7, 70.7). That is
        // the same length of 100, turned 45 degrees.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100 + turned, 100 + turned, 100, 100));
        assertEquals(45f, image.getRotation(), 0.01);
    }

    @Test
    public void periodicTableImageHoldsItsZoomAndTurnWhileTheFingersRest() {
        PeriodicTable screen = Robolectric.setupActivity(PeriodicTable.class);
        ImageView image = screen.findViewById(R.id.imageView4);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 100));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                200, 100, 100, 100));
        // The first finger turns 45 degrees around the second and moves twice as far away, then
        // rests there while moves keep coming.
        float turned = (float) (200 * Math.sqrt(0.5));
        // Repeated moves at the same place must not compound the zoom or the turn.
        for (int i = 0; i < 3; i++) {
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100 + turned, 100 + turned, 100, 100));
        }
        assertEquals(2f, image.getScaleX(), 0.001);
        assertEquals(2f, image.getScaleY(), 0.001);
        assertEquals(45f, image.getRotation(), 0.01);
        // Back to the start distance and angle, the image is back to its first size and turn.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 100, 100, 100));
        assertEquals(1f, image.getScaleX(), 0.001);
        assertEquals(0f, image.getRotation(), 0.01);
    }

    // Science Tools

    static void chooseChip(Activity screen, String group, String colour) {
        ChipGroup chips = screen.findViewById(id(screen, group));
        for (int i = 0; i < chips.getChildCount(); i++) {
            Chip chip = (Chip) chips.getChildAt(i);
            if (chip.getText().toString().equals(colour)) {
                chip.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("No chip " + colour + " in " + group);
    }

    @Test
    public void bandChipsColourTheBandsAndShowTheInductance() {
        ActivityScience screen = Robolectric.setupActivity(ActivityScience.class);
        assertEquals("1.1 µH ±5.0%", text(screen, "science_result"));
        chooseChip(screen, "science_band1", "Red");
        chooseChip(screen, "science_band2", "Violet");
        chooseChip(screen, "science_band3", "Red");
        chooseChip(screen, "science_band4", "Silver");
        // Red, Violet, Red gives 27 × 100 = 2700 µH, and Silver gives ±10%.
        assertEquals("2700.0 µH ±10.0%", text(screen, "science_result"));
        // A fractional multiplier shows without floating-point noise (27 * 0.1).
        chooseChip(screen, "science_band3", "Gold");
        assertEquals("2.7 µH ±10.0%", text(screen, "science_result"));
        chooseChip(screen, "science_band3", "Red");
        ResistorView body = screen.findViewById(id(screen, "science_resistor"));
        int[] colours = new int[4];
        for (int i = 0; i < 4; i++) {
            // Reads each bar's colour as the view resolves it, so the check matches what is
            // painted.
            colours[i] = body.resolveColor(body.bars.get(i).color);
        }
        assertEquals(Arrays.toString(new int[]{Color.parseColor("#FF0000"), Color.parseColor("#EE82EE"),
                Color.parseColor("#FF0000"), Color.parseColor("#C0C0C0")}), Arrays.toString(colours));
        // One chip per group stays marked: the newly chosen one.
        ChipGroup first = screen.findViewById(id(screen, "science_band1"));
        assertTrue(((Chip) first.getChildAt(2)).isSelected());
        assertFalse(((Chip) first.getChildAt(1)).isSelected());
    }

    // World Clock

    static long shownInstant(String shown, TimeZone zone) throws Exception {
        // Parses in the default locale, as the screen formats it. The zone makes the parsed
        // instant comparable to the current time.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yy HH:mm:ss");
        format.setTimeZone(zone);
        return format.parse(shown).getTime();
    }

    @Test
    public void worldClockShowsLocalDateAndTimeWithTheAnalogClock() throws Exception {
        WorldClock screen = Robolectric.setupActivity(WorldClock.class);
        long shown = shownInstant(text(screen, "world_date_time"), TimeZone.getDefault());
        // Allows 5 s between the screen writing the time and this check.
        assertTrue(Math.abs(System.currentTimeMillis() - shown) < 5000);
        AnalogClockView clock = screen.findViewById(id(screen, "world_analog_clock"));
        assertNotNull(clock);
        assertTrue(clock.isShown());
    }

    @Test
    public void pickingAZoneShowsItsNameOffsetAndTime() throws Exception {
        WorldClock screen = Robolectric.setupActivity(WorldClock.class);
        Spinner zones = screen.findViewById(id(screen, "world_spinner"));
        // The spinner lists zones in the order of TimeZone.getAvailableIDs, so the index of an ID
        // is its position.
        zones.setSelection(Arrays.asList(TimeZone.getAvailableIDs()).indexOf("Asia/Kolkata"));
        ShadowLooper.idleMainLooper();
        assertEquals("India Standard Time\nGMT  5:30", text(screen, "world_zone"));
        long shown = shownInstant(text(screen, "world_time"), TimeZone.getTimeZone("Asia/Kolkata"));
        assertTrue(Math.abs(System.currentTimeMillis() - shown) < 5000);
    }

    @Test
    public void clockWidgetShowsTheTimeAndRefreshesEverySecond() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        int widgetId = widgets.createWidget(WorldClockWidget.class, R.layout.world_clock_widget);
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        TextView time = widgets.getViewFor(widgetId).findViewById(R.id.widgetTime);
        long now = System.currentTimeMillis();
        long shown = clock.parse(time.getText().toString()).getTime();
        // Compares only times of day. Both sides are parsed from HH:mm:ss, so they land on the
        // same day.
        assertTrue(Math.abs(clock.parse(clock.format(new Date(now))).getTime() - shown) < 5000);
        assertEquals(new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(new Date(now)),
                ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.widgetDate)).getText().toString());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WorldClockWidgetService.class.getName(), service.getComponent().getClassName());

        // The service's refresh writes the time again, then once every second.
        Robolectric.buildService(WorldClockWidgetService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        // Overwrites the time with "stale" each round. Only the service's next tick one second
        // later can write a time back, which shows it keeps repeating.
        for (int i = 0; i < 2; i++) {
            RemoteViews stale = new RemoteViews(context.getPackageName(), R.layout.world_clock_widget);
            stale.setTextViewText(R.id.widgetTime, "stale");
            manager.updateAppWidget(widgetId, stale);
            assertEquals("stale", text(widgets, widgetId));
            // Advances the paused main looper's clock by exactly one second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(text(widgets, widgetId).matches("\\d\\d:\\d\\d:\\d\\d"));
        }
    }

    static String text(ShadowAppWidgetManager widgets, int widgetId) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.widgetTime)).getText().toString();
    }

    // Periods Tracker

    /** The day cells the calendar grid shows, blank cells as "". */
    static List<TextView> cells(PeriodTracker screen) {
        RecyclerView grid = screen.findViewById(id(screen, "period_calendar"));
        List<TextView> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            cells.add((TextView) grid.findViewHolderForAdapterPosition(i).itemView);
        }
        return cells;
    }

    static TextView cell(PeriodTracker screen, String day) {
        for (TextView cell : cells(screen)) {
            if (cell.getText().toString().equals(day)) {
                return cell;
            }
        }
        throw new AssertionError("No day " + day);
    }

    static void assertMonthGrid(PeriodTracker screen, LocalDate month) {
        assertEquals(month.format(DateTimeFormatter.ofPattern("MM/yyyy")), text(screen, "period_month"));
        List<TextView> cells = cells(screen);
        // Six weeks of seven days, whatever the month.
        assertEquals(42, cells.size());
        // getValue runs from Monday = 1 to Sunday = 7, so the grid starts on Sunday. A month
        // beginning on a Wednesday has 3 blanks with day 1 at index 3, and one beginning on a
        // Sunday has a full blank first row.
        int blanks = month.withDayOfMonth(1).getDayOfWeek().getValue();
        for (int i = 0; i < blanks; i++) {
            assertEquals("", cells.get(i).getText().toString());
        }
        assertEquals("1", cells.get(blanks).getText().toString());
        // The last day sits at blanks + length - 1, and the cell after it is blank.
        assertEquals(String.valueOf(month.lengthOfMonth()),
                cells.get(blanks + month.lengthOfMonth() - 1).getText().toString());
        assertEquals("", cells.get(blanks + month.lengthOfMonth()).getText().toString());
    }

    @Test
    public void periodCalendarShowsTheMonthAndMovesBetweenMonths() {
        PeriodTracker screen = Robolectric.setupActivity(PeriodTracker.class);
        LocalDate today = LocalDate.now();
        assertMonthGrid(screen, today);
        click(screen, "period_next");
        assertMonthGrid(screen, today.plusMonths(1));
        click(screen, "period_previous");
        click(screen, "period_previous");
        assertMonthGrid(screen, today.minusMonths(1));
    }

    @Test
    public void savedPeriodDateIsHighlightedAndStaysAfterARestart() {
        ActivityController<PeriodTracker> controller = Robolectric.buildActivity(PeriodTracker.class).setup();
        PeriodTracker screen = controller.get();
        click(screen, "period_action_button");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        LocalDate today = LocalDate.now();
        ((DatePicker) dialog.findViewById(R.id.periodDatePicker)).updateDate(today.getYear(), today.getMonthValue() - 1, 15);
        // DatePicker months count from 0, hence getMonthValue() - 1 above. The chosen day shows
        // before saving.
        assertEquals("15", text(screen, "period_date"));
        ((Button) dialog.findViewById(R.id.btnSavePeriod)).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(isPeriodDay(cell(screen, "15")));

        // Recreating builds a fresh screen, so the highlight has to come back from saved data.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        PeriodTracker restarted = controller.get();
        assertTrue(isPeriodDay(cell(restarted, "15")));
        assertFalse(isPeriodDay(cell(restarted, "16")));
    }

    /**
     * A period day has a filled red background and white text.
     */
    static boolean isPeriodDay(TextView cell) {
        return cell.getBackground() instanceof GradientDrawable
                && ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor() == Color.parseColor("#E53935")
                && cell.getCurrentTextColor() == Color.WHITE;
    }
}
