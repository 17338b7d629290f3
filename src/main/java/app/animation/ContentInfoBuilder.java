package app.animation;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a {@link ContentInfoData}.
 */
public interface ContentInfoBuilder {

    ContentInfoData build();

    /**
     * Setters return nothing, so calls cannot be chained.
     */
    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    void setFlags(int flags);
}
