package contracts;

/**
 * Marks the screen that hosts the saved-files lists; the adapters keep it to reach that screen
 * (for the long-press options dialog).
 */
public interface VideoListContract {
}
