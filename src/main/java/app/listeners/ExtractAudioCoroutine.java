package app.listeners;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.camera.ShowResultRunnable;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AudioFromVideo;

import conversion.ConversionProgressDialog;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileDescriptor;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Coroutine body that copies the first audio track of a video into a new file in app storage, then
 * reports the result on the UI thread.
 */
public final class ExtractAudioCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioFromVideo activity;
    public final Uri videoUri;
    public final ConversionProgressDialog callback;

    public ExtractAudioCoroutine(AudioFromVideo activity, Uri videoUri, ConversionProgressDialog callback, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.videoUri = videoUri;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a fresh instance that holds the same activity, video and callback.
        return new ExtractAudioCoroutine(this.activity, this.videoUri, this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a new instance for this completion and runs it at once.
        return ((ExtractAudioCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        ResultKt.throwOnFailure(result);
        // The name comes from the current time on a 24-hour clock, so only two runs in the
        // same second give the same name and overwrite the
        // file.
        String fileName = (new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss", Locale.CANADA).format(new Date())) + ".mp3";
        File outputAudioFile = null;
        Intrinsics.checkNotNullParameter(this.activity, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // The target file is stored on the activity as well, so the activity sees the same path
        // that is written here.
        String path = (this.activity.selectedFile = new File(this.activity.getFilesDir(), fileName)).getPath();
        Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");


        Intrinsics.checkNotNullParameter(this.videoUri, "videoUri");

        MediaExtractor extractor = new MediaExtractor();

        MediaMuxer muxer = null;

        try {
            // Open the video file
            ParcelFileDescriptor pfd = this.activity.getContentResolver().openFileDescriptor(videoUri, "r");
            // A provider may give no descriptor; then nothing is extracted and a null file is
            // reported.
            if (pfd != null) {
                FileDescriptor fd = pfd.getFileDescriptor();

                // Set data source for the MediaExtractor
                extractor.setDataSource(fd);

                // Find the audio track
                int trackCount = extractor.getTrackCount();
                int audioTrackIndex = -1;
                MediaFormat audioFormat = null;
                // Only the first track whose MIME type starts with "audio/" is used; other audio
                // tracks are ignored.
                for (int i = 0; i < trackCount; i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime != null && mime.startsWith("audio/")) {
                        audioTrackIndex = i;
                        audioFormat = format;
                        break;
                    }
                }

                // If an audio track is found, create a MediaMuxer for output and write audio data
                if (audioTrackIndex != -1 && audioFormat != null) {
                    System.currentTimeMillis();
                    // Create a MediaMuxer for writing the output audio file
                    muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    // The track has to be added before start(); the muxer rejects new tracks once
                    // it has started.
                    int outputAudioTrackIndex = muxer.addTrack(audioFormat);
                    muxer.start();

                    // Select the audio track in the MediaExtractor
                    extractor.selectTrack(audioTrackIndex);

                    // Create a buffer for reading audio data
                    ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);

                    // Read and write audio data to the output file
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    // Start from the first sync point so that the first written sample can be
                    // decoded.
                    extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);

                    while (true) {
                        bufferInfo.offset = 0;
                        // A size below zero means the end of the stream, which ends the loop.
                        bufferInfo.size = extractor.readSampleData(buffer, 0);

                        if (bufferInfo.size < 0) {
                            // No more audio data to write
                            break;
                        } else {
                            bufferInfo.presentationTimeUs = extractor.getSampleTime();
                            // Only the sync flag passes, as the key-frame flag, whatever else the
                            // extractor reports for it.
                            bufferInfo.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;

                            muxer.writeSampleData(outputAudioTrackIndex, buffer, bufferInfo);
                            // Advance only after the write, because the buffer is reused for the
                            // next sample.
                            extractor.advance();
                        }
                    }

                    // Stop the MediaMuxer
                    muxer.stop();
                    // Set only after stop() succeeds, so any failure above leaves the result null.
                    outputAudioFile = new File(path);
                }
            }
        } catch (Exception e) {
            // Any failure is logged and then shows up as a null result, not as a thrown error.
            e.printStackTrace();
        } finally {
            // Release resources
            extractor.release();
            if (muxer != null) {
                // The muxer is released only if it was created; the extractor is always released.
                muxer.release();
            }
        }

        // The callback runs on the UI thread, with the output file or null.
        this.activity.runOnUiThread(new ShowResultRunnable(outputAudioFile, callback, this.activity, 8));

        return Unit.INSTANCE;
    }
}
