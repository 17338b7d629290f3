package callbacks;

/**
 * The home screen that receives the taps on the tool cards of a CategoryAdapter.
 */
public interface CategoryListener {
}
