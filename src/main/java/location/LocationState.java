package location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Follows the device position for the location screen: asks the GPS and network providers for
 * updates and keeps the latest fix and its coordinates.
 */
public class LocationState implements LocationListener {
    /** Null when the device has no location service. */
    public LocationManager locationManager;
    /** The latest fix, null until one is known. */
    public Location lastLocation;
    /**
     * Both coordinates are 0 until the first fix, so check lastLocation to tell a real 0 apart.
     */
    public double myLatitude;
    public double myLongitude;
    private final Context context;

    public LocationState(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Updates start here only if permission is already granted; otherwise call currentFix
        // again once it is granted.
        currentFix();
    }

    /**
     * Starts updates from every enabled provider (once the location permission is granted) and
     * returns the latest fix, taking the providers' last known one while no update has come.
     */
    public Location currentFix() {
        // && binds tighter than ||, so this returns early when there is no manager or when neither
        // fine nor coarse permission is granted.
        if (locationManager == null
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return lastLocation;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!locationManager.isProviderEnabled(provider)) {
                continue;
            }
            try {
                // Asks for an update at most every 60 s and 10 m. Registering the same listener
                // again replaces its earlier request.
                locationManager.requestLocationUpdates(provider, 60000L, 10f, this);
                Location known = locationManager.getLastKnownLocation(provider);
                // Keeps the newer of the providers' last known fixes, compared by fix time.
                if (known != null && (lastLocation == null || known.getTime() > lastLocation.getTime())) {
                    setFix(known);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return lastLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        setFix(location);
    }

    /**
     * Keeps the fix and its coordinates in step; the location must not be null.
     */
    private void setFix(Location location) {
        lastLocation = location;
        myLatitude = location.getLatitude();
        myLongitude = location.getLongitude();
    }
}
