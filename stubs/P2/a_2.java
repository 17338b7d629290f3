/*
 * Stand-in for TextBlock of play-services-vision (com.google.android.gms.vision.text, under the
 * name this build gave it), which no registry here serves: the recognized lines of one block (a).
 */
package P2;

import com.google.android.gms.internal.vision.e_2;

public class a_2 {
    public e_2[] a;
}
