package gps;

import android.location.Location;

/**
 * A copy of a location fix whose speed can be read in km/h instead of m/s.
 */
public class LocationWrapper extends Location {
    /** When true, getSpeed returns km/h. */
    public boolean speedInKmh;

    public LocationWrapper(Location location) {
        super(location);
    }

    /** Makes getSpeed report km/h. */
    public void setSpeedInKMH() {
        this.speedInKmh = true;
    }

    /** The speed in km/h when speedInKmh is set, otherwise in m/s as the fix gives it. */
    @Override
    public float getSpeed() {
        float metersPerSecond = super.getSpeed();
        return speedInKmh ? metersPerSecond * 3.6f : metersPerSecond;
    }
}
