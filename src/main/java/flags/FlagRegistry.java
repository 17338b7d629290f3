/*
 * Holds one process-wide registry, created once in the static initializer, whose list collects
 * every FlagRegistrant as it is constructed.
 */
package flags;

import java.util.ArrayList;

public final class FlagRegistry {
    public static final FlagRegistry INSTANCE;
    public final ArrayList registrants;

    public FlagRegistry() {
        this.registrants = new ArrayList();
    }

    static {
        FlagRegistry flagRegistry = new FlagRegistry();
        synchronized (FlagRegistry.class) {
            INSTANCE = flagRegistry;
        }
    }
}
