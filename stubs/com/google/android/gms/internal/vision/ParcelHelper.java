/*
 * Stand-in for the parcel helper of play-services-vision, which no registry here serves: the class
 * loader its readers use.
 */
package com.google.android.gms.internal.vision;

public final class ParcelHelper {
    public static final ClassLoader CLASS_LOADER = ParcelHelper.class.getClassLoader();

    private ParcelHelper() {
    }
}
