package app.animation;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Read access to a piece of content handed to a view: its clip, source, flags and the platform
 * ContentInfo itself.
 */
public interface ContentInfoWrapper {

    ClipData getClip();

    int getSource();

    int getFlags();

    /**
     * ContentInfo is a platform class from API 31 on.
     */
    ContentInfo getContentInfo();
}
