package capture;

import androidx.camera.core.internal.utils.ZslRingBuffer;

/**
 * Zero-shutter-lag capture; imageBuffer keeps the latest camera frames.
 */
public final class ZslControl {
    public ZslRingBuffer imageBuffer;
}
