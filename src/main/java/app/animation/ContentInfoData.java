package app.animation;

/**
 * A piece of content handed to a view, read through its {@link ContentInfoWrapper}.
 */
public final class ContentInfoData {
    /**
     * Every read goes through this wrapper; the class holds nothing else.
     */
    public final ContentInfoWrapper compat;

    public ContentInfoData(ContentInfoWrapper compat) {
        this.compat = compat;
    }
}
