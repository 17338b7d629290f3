package calendar;

/**
 * Marks the screen that owns a month calendar; the adapter keeps it as the owner of its cells.
 */
public interface CalendarCallback {
}
