package app.recorder;

/**
 * A video recorder's state: the recording in progress, the error it met and the stop code asked
 * for; finishRecording ends the recording with a stop code.
 */
public abstract class VideoRecorder {
    public Recording activeRecording;
    public Throwable recordingError;
    public int pendingStopCode;

    public abstract void finishRecording(int stopCode);

    /**
     * A recording in progress; encodingFinished is set once its encoders have ended.
     */
    public static final class Recording {
        /**
         * Starts false, and nothing in this class sets it.
         */
        public boolean encodingFinished;
    }
}
