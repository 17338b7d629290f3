/*
 * Stand-in for the parcel helper of play-services-vision (under the name this build gave it), which
 * no registry here serves: the class loader its readers use.
 */
package com.google.android.gms.internal.vision;

public final class j_2 {
    public static final ClassLoader a = j_2.class.getClassLoader();

    private j_2() {
    }
}
