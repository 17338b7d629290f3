package quirks;

import androidx.camera.core.impl.Quirk;

/**
 * A device quirk that a camera looks up in its quirk list.
 */
public interface QuirkFlag extends Quirk {
}
