package updates;

/**
 * Forwards the frames of an item's animation to the holder that draws the item.
 */
public class AnimatedItemWrapper {
    /**
     * Untyped, so users cast it to the holder type they expect.
     */
    public Object holder;
}
