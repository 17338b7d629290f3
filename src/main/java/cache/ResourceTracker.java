package cache;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

import refs.ResourceReference;

/**
 * Tracks the resources in use by weak reference; a reference the collector enqueues is removed.
 */
public final class ResourceTracker {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Map<Object, ResourceReference> active = new HashMap<>();

    public synchronized void cleanupReference(ResourceReference reference) {
        active.remove(reference.key, reference);
    }
}
