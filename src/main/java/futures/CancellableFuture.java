package futures;

import java.util.concurrent.Future;

/**
 * A pending result that its holder may cancel.
 */
public interface CancellableFuture<V> extends Future<V> {
}
