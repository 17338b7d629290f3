package flags;

import app.camera.ReferenceList;

public final class FlagRegistry {
    public static final FlagRegistry INSTANCE;
    public final ReferenceList registrants;

    public FlagRegistry() {
        this.registrants = new ReferenceList(1);
    }

    static {
        // The single registry is built once during class initialization and published under the
        // class lock.
        FlagRegistry flagRegistry = new FlagRegistry();
        synchronized (FlagRegistry.class) {
            INSTANCE = flagRegistry;
        }
    }
}
