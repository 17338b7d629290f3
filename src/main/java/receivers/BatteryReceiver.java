package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import app.adapters.InfoListAdapter;
import models.InfoItem;
import preferences.PreferenceHelper;

import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.DeviceInfo;
import com.galdanex.mobiletoolbox.smarttoolbox.pedometer.Pedometer;

/**
 * Broadcast receiver shared by two screens; kind 1 fills the Device Info battery tab from the
 * battery-changed broadcast, kind 3 resets the pedometer screen when the step service reports
 * "stop".
 */
public final class BatteryReceiver extends BroadcastReceiver {
    /**
     * Kind 1 needs a DeviceInfo target. Every other kind takes the Pedometer path.
     */
    public final int kind;
    public final Object target;

    public BatteryReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A target of the wrong type for its kind fails here with a ClassCastException.
        switch (this.kind) {
            case 1:
                showBattery((DeviceInfo) this.target, intent);
                return;
            default:
                Pedometer pedometer = (Pedometer) this.target;
                // The service has stopped counting, so the screen offers a fresh start.
                pedometer.isRunning = false;
                // Stored as well, so the saved running flag matches the screen.
                PreferenceHelper.putBoolean("isRunning", false);
                pedometer.getBinding().toggleButton.setText("Start");
                return;
        }
    }

    /**
     * Rebuilds the battery rows from the sticky battery broadcast and shows the charge level on
     * the progress bar.
     */
    private static void showBattery(DeviceInfo activity, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Level scaled to a percentage, e.g. level 45 of scale 50 gives 90. If the scale is
        // missing, the raw level is shown, and -1 when both are missing.
        int percent = scale > 0 ? level * 100 / scale : level;
        // The extra is in tenths of a degree, so 253 shows as 25.3 °C.
        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

        // titles and values must stay the same length and in the same order; row i pairs them.
        String[] titles = {
                "Battery Level", "Battery Health", "Charging Status", "Power Source", "Technology",
                "Temperature", "Voltage"
        };
        String[] values = {
                percent + "%",
                healthName(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)),
                statusName(intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)),
                sourceName(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)),
                technology == null ? "Unknown" : technology,
                (temperature / 10.0f) + " °C",
                voltage + " mV"
        };
        // Cleared first so repeated broadcasts replace the rows instead of appending duplicates.
        activity.infoItems.clear();
        for (int i = 0; i < titles.length; i++) {
            activity.infoItems.add(new InfoItem(titles[i], values[i], R.drawable.right_arrow));
        }
        activity.binding.progressBar.setProgress(percent);
        // A new adapter is set on every broadcast, so the list always shows the rebuilt rows.
        activity.binding.recyclerView.setAdapter(new InfoListAdapter(activity, activity.infoItems));
    }

    private static String healthName(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Overheat";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over Voltage";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "Failure";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "Cold";
            default:
                // Any health code not listed, including 0 when the extra is missing, shows as
                // Unknown.
                return "Unknown";
        }
    }

    private static String statusName(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "Discharging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "Full";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "Not Charging";
            default:
                return "Unknown";
        }
    }

    private static String sourceName(int plugged) {
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC Charger";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return "Wireless";
            default:
                // 0 means not plugged in; any code not listed also shows as Battery.
                return "Battery";
        }
    }
}
