package l;

/**
 * A drop-down popup window; N is its list, present while the popup is built.
 */
public class B0_2 {
    public q0_2 N;
}
