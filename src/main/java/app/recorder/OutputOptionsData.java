package app.recorder;

import java.io.File;

/**
 * Where and how long a recording may run: the file it is written to and its size and duration
 * limits (0 for none).
 */
public final class OutputOptionsData {
    /**
     * Boxed Long, so a limit may be null as well as 0. Readers must handle both.
     */
    public final Long fileSizeLimit;
    public final Long durationLimitMillis;
    public final File file;

    public OutputOptionsData(Long fileSizeLimit, Long durationLimitMillis, File file) {
        this.fileSizeLimit = fileSizeLimit;
        this.durationLimitMillis = durationLimitMillis;
        this.file = file;
    }
}
