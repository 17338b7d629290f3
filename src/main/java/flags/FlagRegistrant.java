/*
 * Each registrant adds itself to the shared registry's list as soon as it is constructed.
 */
package flags;

public abstract class FlagRegistrant {
    public Object value;

    public FlagRegistrant() {
        FlagRegistry instance;
        synchronized (FlagRegistry.class) {
            instance = FlagRegistry.INSTANCE;
        }
        instance.registrants.add(this);
    }
}
