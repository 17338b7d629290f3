package holders;

/**
 * Three loose values passed between a dialog's builder and its button: for the info dialogs,
 * first is the title, second the button text and third the button's click listener.
 */
public final class ValueHolder {
    /**
     * Fixed at construction; it says which meaning the three loose values carry.
     */
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public ValueHolder(int kind) {
        this.kind = kind;
    }
}
