package models;

/**
 * A label and value row with the icon shown beside it, used by the info and country code lists.
 */
public final class InfoItem {
    public final String label;
    public final String value;
    /**
     * icon is an int resource id; label and value are display text.
     */
    public final int icon;

    public InfoItem(String label, String value, int icon) {
        this.label = label;
        this.value = value;
        this.icon = icon;
    }
}
