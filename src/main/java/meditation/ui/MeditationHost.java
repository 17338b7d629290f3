package meditation.ui;

/**
 * The screen that owns a breath duration dialog; the dialog's listeners apply their changes to it.
 */
public interface MeditationHost {
}
