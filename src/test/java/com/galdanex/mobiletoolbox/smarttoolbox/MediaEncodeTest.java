package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galdanex.mobiletoolbox.smarttoolbox.Utils.ScreenCapture;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ImageToVideo;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ScreenRecorder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Img->Video and Screen Recorder of issue 14, each job through its real screen.
 *
 * <p>Img->Video encodes on Robolectric's MediaCodec and MediaMuxer shadows. The encoder takes its
 * frames from an input Surface, which Robolectric does not provide ({@code createInputSurface} is
 * native): {@link CodecWithInputSurface} hands out an {@link EncoderInputSurface}, standing in for
 * the hardware's input surface, which turns each drawn frame into one timestamped input buffer (the
 * colour at the frame's centre, 33 ms apart) of the shadow codec, which copies it to an output
 * buffer; the muxer shadow writes the samples' bytes to the video file, so the file lists the
 * drawn frames.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaEncodeTest {
    @org.junit.Before
    public void freshFileProvider() throws Exception {
        MediaFilesTest.forgetFileProviderRoots();
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static void click(View view) {
        view.performClick();
        // Lets work the click posted to the main thread finish before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // ---------------------------------------------------------------------------------------
    // Img->Video

    /** A picture of one colour, 90x160 (the video's 9:16), as the photo picker hands it over. */
    private static Uri picture(String name, int color) {
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://picked.pictures/" + name + ".png");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        return picture;
    }

    /** Taps Pick Images and answers the photo picker with the given pictures. */
    private static void pick(ImageToVideo screen, Uri... pictures) {
        click(screen.findViewById(R.id.media_button_d));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.provider.action.PICK_IMAGES", picker.intent.getAction());
        // With nothing chosen, the picker returns no data, and the screen answers "No Item
        // Selected".
        Intent data = null;
        if (pictures.length > 0) {
            // Multi-select comes back as ClipData: the first URI starts the clip, and the rest are
            // added as items.
            ClipData clip = ClipData.newRawUri(null, pictures[0]);
            for (int i = 1; i < pictures.length; i++) {
                clip.addItem(new ClipData.Item(pictures[i]));
            }
            data = new Intent();
            data.setClipData(clip);
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, data);
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the background encoder to hand its video to the screen. */
    private static void awaitVideo(ImageToVideo screen) throws InterruptedException {
        View result = screen.findViewById(R.id.media_result_layout);
        // Encoding runs off the main thread. Each 20 ms poll idles the main looper so its
        // hand-over can run, within a 60 s limit.
        long end = System.currentTimeMillis() + 60_000;
        while (result.getVisibility() != View.VISIBLE) {
            assertTrue("the encoder did not finish", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Opens Img->Video and makes a video of a red, a green and a blue picture. */
    private ImageToVideo encodedScreen() throws Exception {
        ImageToVideo screen = Robolectric.setupActivity(ImageToVideo.class);
        pick(screen, picture("red", Color.RED), picture("green", Color.GREEN), picture("blue", Color.BLUE));
        awaitVideo(screen);
        return screen;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = CodecWithInputSurface.class)
    public void imgToVideoEncodesTheSlideshowOneImagePerSecond() throws Exception {
        ImageToVideo screen = Robolectric.setupActivity(ImageToVideo.class);
        assertEquals(View.GONE, screen.findViewById(R.id.media_result_layout).getVisibility());
        pick(screen, picture("red", Color.RED), picture("green", Color.GREEN), picture("blue", Color.BLUE));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        awaitVideo(screen);
        assertFalse(progress.isShowing());
        File video = screen.videoFile;
        assertEquals(screen.getFilesDir(), video.getParentFile());
        // Two digits, two, four, then three pairs, joined by dashes.
        assertTrue(video.getName().matches("\\d\\d-\\d\\d-\\d{4}-\\d\\d-\\d\\d-\\d\\d\\.mp4"));
        assertEquals(video.getName(), text(screen, R.id.location_address));

        // The file holds one sample per drawn frame: about five seconds at 30 frames a second,
        // a second of each picture in turn, starting again after the last.
        ByteBuffer samples = ByteBuffer.wrap(Files.readAllBytes(video.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        List<Integer> shown = new ArrayList<>();
        int frames = 0;
        while (samples.remaining() >= 4) {
            int color = samples.getInt();
            frames++;
            // Only changes of colour are kept, so each picture's run counts once.
            if (shown.isEmpty() || shown.get(shown.size() - 1) != color) {
                shown.add(color);
            }
        }
        // Five seconds at 30 frames a second is 150. The range allows a few frames either way.
        assertTrue("frames: " + frames, frames >= 145 && frames <= 160);
        // Three pictures over five seconds: red, green, blue, then red and green again.
        assertEquals(List.of(Color.RED, Color.GREEN, Color.BLUE, Color.RED, Color.GREEN), shown);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = CodecWithInputSurface.class)
    public void imgToVideoNamesTheVideoByTheHourOfTheDay() throws Exception {
        // The old default zone comes back in finally, even if the check fails. In the afternoon,
        // only an hour written on the 24-hour clock reaches 13.
        TimeZone zone = ImageToolsTest.afternoon();
        try {
            ImageToVideo screen = encodedScreen();
            assertTrue(screen.videoFile.getName(), ImageToolsTest.hourOf(screen.videoFile) >= 13);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = CodecWithInputSurface.class)
    public void imgToVideoPlaysOpensAndSharesTheVideoThroughTheFileProvider() throws Exception {
        ImageToVideo screen = encodedScreen();
        // The provider's authority is the package name plus ".provider", serving the files
        // directory under "files/".
        Uri shared = Uri.parse("content://com.galdanex.mobiletoolbox.smarttoolbox.provider/files/" + screen.videoFile.getName());

        click(screen.findViewById(R.id.media_action_first));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Open File Using...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent play = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(shared, play.getData());
        assertEquals("video/mp4", play.getType());
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        click(screen.findViewById(R.id.media_action_second));
        Intent open = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        assertEquals(shared, open.getData());

        click(screen.findViewById(R.id.media_action_third));
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(shared, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The provider serves the video's bytes to the app it is shared with.
        assertArrayEquals(Files.readAllBytes(screen.videoFile.toPath()),
                screen.getContentResolver().openInputStream(shared).readAllBytes());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = CodecWithInputSurface.class)
    public void imgToVideoExportsTheVideoIntoThePickedFolder() throws Exception {
        File root = folder.newFolder("pictures");
        Uri tree = EverydayToolsTest.pickableFolder(root);
        ImageToVideo screen = encodedScreen();

        click(screen.findViewById(R.id.media_button_c));
        EverydayToolsTest.pickFolder(screen, tree);

        File[] saved = root.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("\\d{13}\\.mp4"));
        assertArrayEquals(Files.readAllBytes(screen.videoFile.toPath()), Files.readAllBytes(saved[0].toPath()));
        assertEquals("File Saved \uD83D\uDDC3\uFE0F", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imgToVideoOpensTheSavedVideos() {
        ImageToVideo screen = Robolectric.setupActivity(ImageToVideo.class);
        click(screen.findViewById(R.id.icon_button));
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllVideosList.class.getName(), list.getComponent().getClassName());
        assertEquals("Videos", list.getStringExtra("path"));
    }

    // Error paths of picking and exporting.

    @Test
    public void imgToVideoWithNothingPickedOrTheExportCancelledMakesNothing() throws Exception {
        ImageToVideo screen = Robolectric.setupActivity(ImageToVideo.class);
        pick(screen);
        assertEquals("No Item Selected", ShadowToast.getTextOfLatestToast());
        // No progress dialog, no video field and no file, so nothing was encoded.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(screen.videoFile);
        assertEquals(0, screen.getFilesDir().listFiles().length);

        File root = folder.newFolder("pictures");
        EverydayToolsTest.pickableFolder(root);
        screen.imagePicker.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // Cancelling the folder picker must leave the chosen folder empty.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, root.listFiles().length);
    }

    /** MediaCodec whose encoder gets an input Surface, as a hardware encoder gives. */
    @Implements(MediaCodec.class)
    public static class CodecWithInputSurface extends ShadowMediaCodec {
        @RealObject
        private MediaCodec codec;
        private EncoderInputSurface input;

        @Implementation
        protected Surface createInputSurface() {
            // Kept so signalEndOfInputStream can end the stream. That call works only after this
            // one; before it, input is null.
            input = new EncoderInputSurface(codec);
            return input;
        }

        @Implementation
        protected void signalEndOfInputStream() {
            input.end();
        }
    }

    /**
     * An encoder's input surface: each frame drawn on it becomes one input buffer of the encoder,
     * holding the frame's centre colour, at the frame's time (30 frames a second).
     */
    static final class EncoderInputSurface extends Surface {
        /** Frame times start far from zero, as a device's clock does. */
        static final long START_US = 10_000_000_000L;
        final MediaCodec codec;
        /**
         * 720x1280 frame. The colour read is the pixel at its centre, (360, 640).
         */
        final Bitmap frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        int frames;
        boolean ended;

        EncoderInputSurface(MediaCodec codec) {
            this.codec = codec;
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // Cleared to black on every lock, so a frame that draws nothing reads black rather
            // than the previous picture.
            frame.eraseColor(Color.BLACK);
            return new Canvas(frame);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            // Waits up to 1 s for a free input buffer. After end(), or when none comes free, the
            // frame is dropped.
            int index = ended ? -1 : codec.dequeueInputBuffer(1_000_000);
            if (index >= 0) {
                codec.getInputBuffer(index).order(ByteOrder.LITTLE_ENDIAN).putInt(frame.getPixel(360, 640));
                // One 4-byte sample per frame, 33,333 µs apart. For example, frame 30 is stamped
                // 10,000,000,000 + 999,990 µs.
                codec.queueInputBuffer(index, 0, 4, START_US + frames++ * 33_333L, 0);
            }
        }

        /** Frames drawn after the end of input are dropped. */
        void end() {
            int index = codec.dequeueInputBuffer(1_000_000);
            // The end-of-stream buffer is empty and carries the time just after the last frame.
            codec.queueInputBuffer(index, 0, 0, START_US + frames * 33_333L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            // Set after the end buffer is queued, so later draws never queue behind it.
            ended = true;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Screen Recorder

    /** What the system's projection did for the app: started, stopped, asked for a display. */
    static final List<String> projectionCalls = new ArrayList<>();

    /**
     * The system's answer to the screen-capture consent when the user taps Start now: an Intent
     * holding the granted projection (a binder the system keeps; here one that records calls).
     */
    static Intent grantedConsent() {
        projectionCalls.clear();
        // Every call is recorded. Booleans answer true; applyVirtualDisplayFlags hands back its
        // flags; other ints answer -1; anything else answers null.
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(
                IMediaProjection.class.getClassLoader(), new Class<?>[]{IMediaProjection.class},
                (proxy, method, args) -> {
                    projectionCalls.add(method.getName());
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return true;
                    }
                    if (type == int.class) {
                        return method.getName().equals("applyVirtualDisplayFlags") ? args[0] : -1;
                    }
                    return null;
                });
        // Returning the proxy as the local interface lets the binder be used directly without a
        // transaction.
        Binder binder = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return projection;
            }
        };
        Intent consent = new Intent();
        // The extra under which the projection manager expects the granted binder.
        consent.putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return consent;
    }

    /** Opens Screen Recorder with the microphone allowed. */
    private static ScreenRecorder recorderScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return Robolectric.setupActivity(ScreenRecorder.class);
    }

    /** Taps the record toggle and answers the consent request with the given result. */
    private static Intent startRecording(ScreenRecorder screen, int result, Intent consent) {
        click(screen.findViewById(R.id.toggle_record));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // The screen asks for consent with request code 99.
        assertEquals(99, asked.requestCode);
        assertEquals(screen.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent().getComponent(),
                asked.intent.getComponent());
        shadowOf(screen).receiveResult(asked.intent, result, consent);
        ShadowLooper.idleMainLooper();
        // Null when the screen started no service, as after a refused consent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** Runs the capture service with the command the screen sent. */
    private static ServiceController<ScreenCapture> run(Intent command) {
        // First command with start id 1; send() uses id 2 for the next.
        return Robolectric.buildService(ScreenCapture.class, command).create().startCommand(0, 1);
    }

    /** Whether a virtual display mirrors the screen for the capture service. */
    private static boolean capturing() {
        for (Display display : RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class).getDisplays()) {
            // The capture service's virtual display has this name.
            if (display.getName().equals("ScreenCapture")) {
                return true;
            }
        }
        return false;
    }

    private static ServiceController<ScreenCapture> send(ServiceController<ScreenCapture> service, Intent command) {
        return service.withIntent(command).startCommand(0, 2);
    }

    @Test
    public void screenRecorderStartAsksConsentThenRecordsTheScreenWithTimerAndStatus() {
        ScreenRecorder screen = recorderScreen();
        assertEquals("Recording Status -Stopped", text(screen, R.id.status_text));
        Intent start = startRecording(screen, Activity.RESULT_OK, grantedConsent());

        assertEquals("Recording Status : Recording", text(screen, R.id.status_text));
        Chronometer timer = screen.findViewById(R.id.record_timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        // 65.5 s on a timer refreshed once a second reads 01:04 or 01:05, depending on tick
        // timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65_500));
        // Minutes and seconds recorded, brought up to date once a second.
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("01:0[45]"));

        assertEquals(ScreenCapture.class.getName(), start.getComponent().getClassName());
        assertEquals("start", start.getAction());
        String path = start.getStringExtra("com.ns.url");
        assertEquals(new File(screen.getFilesDir(), new File(path).getName()).getPath(), path);
        assertTrue(path.matches(".*/\\d\\d-\\d\\d-\\d{4}-\\d\\d-\\d\\d-\\d\\d\\.mp4"));
        assertNotNull(start.getParcelableExtra("com.ns.pData"));

        // The service mirrors the screen into a virtual display drawn on the recorder's surface.
        ScreenCapture service = run(start).get();
        MediaRecorder recorder = ReflectionHelpers.getField(service, "recorder");
        ShadowMediaRecorder recording = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recording.getState());
        assertEquals(path, recording.getOutputPath());
        assertEquals(MediaRecorder.VideoSource.SURFACE, recording.getVideoSource());
        assertEquals(MediaRecorder.AudioSource.MIC, recording.getAudioSource());
        // The capture width must be even.
        assertEquals(0, recording.getVideoWidth() % 2);
        assertTrue(projectionCalls.contains("start"));
        assertTrue(capturing());
        assertEquals("Recording the screen",
                shadowOf(service).getLastForegroundNotification().extras.getString("android.text"));
    }

    @Test
    public void screenRecorderNamesTheRecordingByTheHourOfTheDay() {
        TimeZone zone = ImageToolsTest.afternoon();
        try {
            ScreenRecorder screen = recorderScreen();
            Intent start = startRecording(screen, Activity.RESULT_OK, grantedConsent());
            File video = new File(start.getStringExtra("com.ns.url"));
            assertTrue(video.getName(), ImageToolsTest.hourOf(video) >= 13);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void screenRecorderStopSavesTheRecordingAndEndsTheService() {
        ScreenRecorder screen = recorderScreen();
        Intent start = startRecording(screen, Activity.RESULT_OK, grantedConsent());
        ServiceController<ScreenCapture> service = run(start);
        MediaRecorder recorder = ReflectionHelpers.getField(service.get(), "recorder");

        click(screen.findViewById(R.id.toggle_record));
        assertEquals("Recording Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Recording Status -Stopped", text(screen, R.id.status_text));
        assertEquals(View.GONE, screen.findViewById(R.id.record_timer).getVisibility());
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("stop", stop.getAction());

        send(service, stop);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertTrue(projectionCalls.contains("stop"));
        // The stop command makes the service end itself, and the virtual display goes with it.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(capturing());
    }

    @Test
    public void screenRecorderBackWhileRecordingAsksToStop() {
        ScreenRecorder screen = recorderScreen();
        startRecording(screen, Activity.RESULT_OK, grantedConsent());

        screen.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("The screen recording will be stopped and saved.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Nothing closes until the stop is confirmed.
        assertFalse(screen.isFinishing());

        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("stop", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        assertEquals("Recording Status -Stopped", text(screen, R.id.status_text));
        assertTrue(screen.isFinishing());
    }

    // Branches the recorder's jobs rest on: permission, consent, back, leaving, a failed start.

    @Test
    public void screenRecorderAsksForTheMicrophoneAndForConsentAgainAfterARefusal() {
        ScreenRecorder denied = Robolectric.setupActivity(ScreenRecorder.class);
        click(denied.findViewById(R.id.toggle_record));
        ShadowActivity.IntentForResult asked = shadowOf(denied).getNextStartedActivityForResult();
        // Without the microphone permission, the tap asks for it and starts no service.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.intent.getAction());
        assertEquals("Recording Status -Stopped", text(denied, R.id.status_text));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        ScreenRecorder screen = recorderScreen();
        assertNull(startRecording(screen, Activity.RESULT_CANCELED, null));
        assertNull(screen.getProjectionIntent());
        // After the refusal, this tap sends a stop, and the next one asks for consent again.
        click(screen.findViewById(R.id.toggle_record));
        assertEquals("stop", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        // Refused once, the next start asks again.
        assertEquals("start", startRecording(screen, Activity.RESULT_OK, grantedConsent()).getAction());
    }

    @Test
    public void screenRecorderLeftWhileRecordingStopsAndBackWhenIdleJustCloses() {
        ScreenRecorder idle = recorderScreen();
        idle.getOnBackPressedDispatcher().onBackPressed();
        // Idle, back closes at once without a dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(idle.isFinishing());

        ActivityController<ScreenRecorder> left = Robolectric.buildActivity(ScreenRecorder.class).setup();
        startRecording(left.get(), Activity.RESULT_OK, grantedConsent());
        // Leaving the screen while recording sends the stop command.
        left.pause().stop().destroy();
        assertEquals("stop", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        assertEquals("Recording Status -Stopped", text(left.get(), R.id.status_text));
    }

    @Test
    public void screenCaptureWithoutAGrantedProjectionStopsItself() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ScreenCapture.class)
                .setAction("start")
                .putExtra("com.ns.pData", new Intent())
                .putExtra("com.ns.url", new File(RuntimeEnvironment.getApplication().getFilesDir(), "x.mp4").getPath());
        ServiceController<ScreenCapture> service = run(start);
        assertNull(ReflectionHelpers.getField(service.get(), "recorder"));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(capturing());
    }
}
