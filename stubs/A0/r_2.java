/*
 * Stand-in for the frame metadata of play-services-vision (under the name this build gave it),
 * which no registry here serves: the frame's width (b) and height (c).
 */
package A0;

public class r_2 {
    public final int a;
    public int b;
    public int c;

    public r_2(int kind) {
        this.a = kind;
    }
}
