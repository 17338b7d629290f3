package refs;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to a resource in use, with the key it is tracked under.
 */
public final class ResourceReference extends WeakReference<Object> {
    public final Object key;

    public ResourceReference(Object key, Object resource, ReferenceQueue<Object> queue) {
        // The queue receives this reference once the resource is only weakly reachable.
        super(resource, queue);
        // The key is held strongly, so the entry can still be found after the resource is
        // collected.
        this.key = key;
    }
}
