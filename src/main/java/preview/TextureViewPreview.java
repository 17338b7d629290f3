package preview;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A camera preview drawn on a TextureView; nextFrameCompleter is told when the next frame is
 * drawn.
 */
public final class TextureViewPreview {
    /**
     * AtomicReference makes each set or take of the completer one atomic step across threads.
     */
    public final AtomicReference nextFrameCompleter = new AtomicReference();
}
