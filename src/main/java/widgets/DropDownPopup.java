package widgets;

/**
 * A drop-down popup window; list is its list, present while the popup is built.
 */
public class DropDownPopup {
    /**
     * Public and null until a list is assigned to it.
     */
    public DropDownList list;
}
