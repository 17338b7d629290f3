package listener;

/**
 * Receives the piano keyboard's key presses; the keyboard sends them to the screen's MIDI driver.
 */
public interface TouchEventListener {
}
