package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ZoomState;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.galdanex.mobiletoolbox.smarttoolbox.Utils.MakeItService;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ColorDetector;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.HiddenRecorder;
import com.galdanex.mobiletoolbox.smarttoolbox.views.FocusCircleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera tools of issue 13, Color Detector and Hidden Recorder, each through its real screen.
 * CameraX starts on Robolectric's camera shadow but binds no camera there (with shadow cameras
 * added, VideoCapture still finds no encoder profile), and camera-core's RGBA/YUV copies are
 * native: so the colour analyzer gets JPEG frames built from bitmaps, recordings and photos end in
 * CameraX's own "not bound" results, and where the recorder needs a bound camera (torch, zoom,
 * focus) the test hands the screen a CameraX Camera that records the calls the screen makes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraToolsTest {

    // ---- Color Detector ----

    /** A camera frame as CameraX hands it to an analyzer: one JPEG plane of the bitmap. */
    static final class BitmapFrame implements ImageProxy {
        final Bitmap bitmap;
        final int format;
        final ByteBuffer data;
        boolean closed;
        Rect crop;

        BitmapFrame(Bitmap bitmap, int format) {
            this.bitmap = bitmap;
            this.format = format;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // At quality 100 the large flat centre block decodes back to its exact colour, which
            // the hex assertions depend on.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            this.data = ByteBuffer.wrap(out.toByteArray());
            // The crop covers the whole bitmap until a caller sets another.
            this.crop = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        /**
         * Records the close so tests can check that the analyzer releases every frame, measured or
         * not.
         */
        @Override public void close() { closed = true; }
        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect; }
        @Override public int getFormat() { return format; }
        @Override public int getHeight() { return bitmap.getHeight(); }
        @Override public int getWidth() { return bitmap.getWidth(); }
        /**
         * Both are null; the tests pass only while the analyzer reads nothing but the planes, size
         * and format.
         */
        @Override public ImageInfo getImageInfo() { return null; }
        @Override public android.media.Image getImage() { return null; }
        /**
         * One plane holding the whole JPEG: row stride is its byte count and pixel stride 1.
         */
        @Override public PlaneProxy[] getPlanes() {
            return new PlaneProxy[]{new PlaneProxy() {
                @Override public int getRowStride() { return data.capacity(); }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return data; }
            }};
        }
    }

    /** A 200x100 frame of the given colour around a centre of another colour. */
    static BitmapFrame frame(int edge, int centre) {
        // The centre block spans x 60..139 and y 30..79, so the frame's middle pixel (100, 50)
        // always has the centre colour.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(edge);
        for (int x = 60; x < 140; x++) {
            for (int y = 30; y < 80; y++) {
                bitmap.setPixel(x, y, centre);
            }
        }
        return new BitmapFrame(bitmap, ImageFormat.JPEG);
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Null when nothing was ever copied.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    @Test
    public void colorDetectorShowsTheFrameCentreAsHexAndRgb() {
        ColorDetector screen = Robolectric.setupActivity(ColorDetector.class);
        assertEquals("#000000", text(screen, R.id.hexText));
        BitmapFrame frame = frame(Color.BLUE, Color.rgb(200, 100, 50));
        screen.colorAnalyzer.analyze(frame);
        // 200, 100, 50 are C8, 64, 32 in hex.
        assertEquals("#C86432", text(screen, R.id.hexText));
        // Here alpha comes last; the frame is opaque, so it is 255.
        assertEquals("(200,100,50,255)", text(screen, R.id.rgbText));
        assertTrue(frame.closed);
    }

    @Test
    public void colorDetectorPausesAndResumes() {
        ColorDetector screen = Robolectric.setupActivity(ColorDetector.class);
        screen.colorAnalyzer.analyze(frame(Color.BLUE, Color.rgb(200, 100, 50)));
        // While paused, new frames leave the shown colour alone; the second click resumes.
        screen.findViewById(R.id.pauseButton).performClick();
        screen.colorAnalyzer.analyze(frame(Color.BLUE, Color.rgb(90, 90, 90)));
        assertEquals("#C86432", text(screen, R.id.hexText));
        screen.findViewById(R.id.pauseButton).performClick();
        screen.colorAnalyzer.analyze(frame(Color.BLUE, Color.rgb(90, 90, 90)));
        assertEquals("#5A5A5A", text(screen, R.id.hexText));
    }

    @Test
    public void colorDetectorCopiesHexCode() {
        ColorDetector screen = Robolectric.setupActivity(ColorDetector.class);
        screen.colorAnalyzer.analyze(frame(Color.BLUE, Color.rgb(200, 100, 50)));
        screen.findViewById(R.id.copyHexButton).performClick();
        assertEquals("#C86432", clipboard());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void colorDetectorCopiesRgbCode() {
        ColorDetector screen = Robolectric.setupActivity(ColorDetector.class);
        screen.colorAnalyzer.analyze(frame(Color.BLUE, Color.rgb(200, 100, 50)));
        screen.findViewById(R.id.copyRgbButton).performClick();
        assertEquals("(200,100,50,255)", clipboard());
    }

    /** Nothing to copy before a colour; no frame is measured while the screen is away; other formats are refused. */
    @Test
    public void colorDetectorRefusesEmptyCopiesHiddenFramesAndOtherFormats() {
        // Built through a controller so the test can pause and resume the screen.
        ActivityController<ColorDetector> controller = Robolectric.buildActivity(ColorDetector.class).setup();
        ColorDetector screen = controller.get();
        screen.findViewById(R.id.copyHexButton).performClick();
        assertEquals("Please Create Color Code", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.copyRgbButton).performClick();
        assertNull(clipboard());

        // After pause the frame is closed without being measured, so the hex stays at its start
        // value.
        controller.pause();
        BitmapFrame hidden = frame(Color.BLUE, Color.RED);
        screen.colorAnalyzer.analyze(hidden);
        assertTrue(hidden.closed);
        assertEquals("#000000", text(screen, R.id.hexText));

        controller.resume();
        try {
            // A frame whose format is not JPEG ends in an IllegalArgumentException instead of a
            // reading.
            screen.colorAnalyzer.analyze(new BitmapFrame(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), ImageFormat.NV21));
            throw new AssertionError("an NV21 frame was measured");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("Incorrect image format"));
        }
    }

    // ---- Hidden Recorder ----

    /** The calls a screen made on its CameraX camera, and the torch and zoom states that camera reports. */
    static final class CameraCalls {
        /**
         * Each control call as name(first argument), in call order.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Torch state as 0 for off and 1 for on; enableTorch updates it so observers of the screen
         * see the change.
         */
        final MutableLiveData<Integer> torch = new MutableLiveData<>(0);
        /**
         * Holds no value until a test sets one.
         */
        final MutableLiveData<ZoomState> zoom = new MutableLiveData<>();
        boolean flashUnit = true;

        Camera camera() {
            CameraControl control = (CameraControl) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{CameraControl.class}, (proxy, method, args) -> {
                        // Only the first argument is recorded; calls without arguments are logged
                        // by name alone.
                        calls.add(method.getName() + (args != null ? "(" + args[0] + ")" : ""));
                        if (method.getName().equals("enableTorch")) {
                            torch.setValue((Boolean) args[0] ? 1 : 0);
                        }
                        // Every control call returns null, including those that return a future in
                        // CameraX.
                        return null;
                    });
            CameraInfo info = (CameraInfo) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{CameraInfo.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "hasFlashUnit": return flashUnit;
                            case "getTorchState": return torch;
                            case "getZoomState": return zoom;
                            // Any other info query answers null.
                            default: return null;
                        }
                    });
            // Only the control and the info are real; every other Camera method returns null.
            return (Camera) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Camera.class},
                    (proxy, method, args) -> method.getName().equals("getCameraControl") ? control
                            : method.getName().equals("getCameraInfo") ? info : null);
        }
    }

    static MotionEvent.PointerCoords coords(float x, float y) {
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        c.x = x;
        c.y = y;
        c.pressure = 1;
        c.size = 1;
        return c;
    }

    static HiddenRecorder recorder() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before launch, so the screen starts as if the user had already allowed camera
        // and microphone.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HiddenRecorder screen = Robolectric.setupActivity(HiddenRecorder.class);
        // Lets work posted during start-up run before the test acts.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    static void click(HiddenRecorder screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static int iconOf(HiddenRecorder screen, int id) {
        // The drawable resource the image was last set from.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void hiddenRecorderRecordsVideoWithTimerAndStops() {
        HiddenRecorder screen = recorder();
        click(screen, R.id.recordButton);
        assertNotNull(screen.activeRecording);
        assertTrue(screen.isRecordingInScreen);
        Chronometer timer = screen.findViewById(R.id.chronometer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        // The ratio toggle is hidden while recording.
        assertEquals(View.GONE, screen.findViewById(R.id.aspectRatioTxt).getVisibility());
        // 3.1 s of looper time, so three whole seconds have passed and the timer reads 00:03.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("00:03", timer.getText().toString());

        click(screen, R.id.recordButton);
        // The camera never delivers a frame here, so the stopped recording is finalized with an
        // error, which the screen's VideoRecordListener reports.
        assertTrue(ShadowToast.showedToast("Recording Stopped"));
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast());
        assertNull(screen.activeRecording);
        assertFalse(screen.isRecordingInScreen);
        assertEquals(View.GONE, timer.getVisibility());
    }

    @Test
    public void hiddenRecorderSwitchesLens() {
        HiddenRecorder screen = recorder();
        assertEquals(1, screen.lensFacing);
        click(screen, R.id.switchButton);
        assertEquals(0, screen.lensFacing);
        click(screen, R.id.switchButton);
        assertEquals(1, screen.lensFacing);
    }

    @Test
    public void hiddenRecorderTogglesTorch() {
        HiddenRecorder screen = recorder();
        CameraCalls camera = new CameraCalls();
        screen.camera = camera.camera();
        click(screen, R.id.flashButton);
        assertEquals("[enableTorch(true)]", camera.calls.toString());
        assertEquals(0x7f0801fb, iconOf(screen, R.id.flashButton));
        click(screen, R.id.flashButton);
        assertEquals("[enableTorch(true), enableTorch(false)]", camera.calls.toString());
        assertEquals(0x7f0801fc, iconOf(screen, R.id.flashButton));
    }

    @Test
    public void hiddenRecorderTogglesAspectRatio() {
        HiddenRecorder screen = recorder();
        View preview = screen.findViewById(R.id.previewView);
        click(screen, R.id.aspectRatioTxt);
        assertEquals("4:3", text(screen, R.id.aspectRatioTxt));
        // "H,4:3" makes the layout compute the preview's height from its width at 4:3.
        assertEquals("H,4:3", ((ConstraintLayout.LayoutParams) preview.getLayoutParams()).dimensionRatio);
        click(screen, R.id.aspectRatioTxt);
        assertEquals("16:9", text(screen, R.id.aspectRatioTxt));
        // Back in 16:9 the screen writes a 0:0 ratio.
        assertEquals("H,0:0", ((ConstraintLayout.LayoutParams) preview.getLayoutParams()).dimensionRatio);
    }

    @Test
    public void hiddenRecorderTakesPhoto() {
        HiddenRecorder screen = recorder();
        click(screen, R.id.captureButton);
        // No camera is bound here, so ImageCapture answers the screen's photo callback
        // (BrightnessValueListener kind 25) with its error.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Photo not saved: Not bound to a valid Camera"));
    }

    @Test
    public void hiddenRecorderPauseHidesPreview() {
        HiddenRecorder screen = recorder();
        click(screen, R.id.pauseButton);
        assertTrue(screen.isPaused);
        assertEquals(View.GONE, screen.findViewById(R.id.previewView).getVisibility());
        assertEquals(0x7f080125, iconOf(screen, R.id.pauseButton));
        click(screen, R.id.pauseButton);
        assertFalse(screen.isPaused);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.previewView).getVisibility());
        assertEquals(0x7f08016d, iconOf(screen, R.id.pauseButton));
    }

    @Test
    public void hiddenRecorderOpensSavedVideos() {
        HiddenRecorder screen = recorder();
        click(screen, R.id.galleryButton);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllVideosList.class.getName(), next.getComponent().getClassName());
        // The list screen is told which folder to show through the "path" extra.
        assertEquals("Videos", next.getStringExtra("path"));
    }

    @Test
    public void hiddenRecorderRecordsInBackgroundUntilStoppedFromNotification() {
        HiddenRecorder screen = recorder();
        Application app = RuntimeEnvironment.getApplication();
        MakeItService service = Robolectric.buildService(MakeItService.class).create().get();
        // Binding the service from the screen now yields this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MakeItService.class),
                service.new LocalBinder());
        // With the preview paused, the record button offers background recording through a dialog.
        click(screen, R.id.pauseButton);
        click(screen, R.id.recordButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Video will be recorded in the background"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent bound = shadowOf(app).getNextStartedService();
        // The service is told what to do by the "Command" extra.
        assertEquals("Start", bound.getStringExtra("Command"));
        assertTrue(screen.isRecording);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chronometer).getVisibility());

        // The system hands the bind intent to the service, which starts recording in the foreground.
        service.onBind(bound);
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Recording video in the background", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Stop", shown.actions[0].title.toString());
        // Sends the notification's Stop action to the service, as a tap on it would.
        service.onStartCommand(shadowOf(shown.actions[0].actionIntent).getSavedIntent(), 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(screen.isRecording);
        assertEquals(View.GONE, screen.findViewById(R.id.chronometer).getVisibility());
    }

    @Test
    public void hiddenRecorderFocusesOnTapAndZoomsOnPinch() {
        HiddenRecorder screen = recorder();
        CameraCalls camera = new CameraCalls();
        screen.camera = camera.camera();
        View preview = screen.findViewById(R.id.previewView);
        // A tap at (100, 120) asks the camera to focus there and moves the focus circle to x 100.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 120, 0));
        assertTrue(camera.calls.get(0).startsWith("startFocusAndMetering"));
        FocusCircleView circles = screen.findViewById(R.id.focusCircleView);
        assertEquals(100f, circles.focusCircle.centerX(), 0.01f);

        // Current zoom 2x within 1x to 8x, so the pinch has a base ratio to scale.
        camera.zoom.setValue(androidx.camera.core.internal.ImmutableZoomState.create(2f, 8f, 1f, 0.2f));
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] pointers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Both pointers default to id 0; the second needs its own.
        pointers[1].id = 1;
        // The fingers start 180 px apart and end 300 px apart.
        MotionEvent.PointerCoords[] near = {coords(70, 100), coords(250, 100)};
        MotionEvent.PointerCoords[] far = {coords(10, 100), coords(310, 100)};
        // Drops the focus call so the log holds only what the pinch causes.
        camera.calls.clear();
        // (1 << 8) puts pointer index 1 into the action, so the second finger comes down.
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, pointers, near, 0, 0, 1, 1, 0, 0, 0, 0));
        for (int step = 1; step <= 3; step++) {
            // Spans go 180, 220, 260, then 300 px.
            MotionEvent.PointerCoords[] at = step == 3 ? far : new MotionEvent.PointerCoords[]{coords(70 - 20 * step, 100), coords(250 + 20 * step, 100)};
            preview.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step, MotionEvent.ACTION_MOVE, 2, pointers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // Each step sets the camera's zoom (2x) times the pinch's scale; the last spreads 260 px to 300 px.
        String last = camera.calls.get(camera.calls.size() - 1);
        assertTrue(last.startsWith("setZoomRatio("));
        // The ratio sits after "setZoomRatio(", 13 characters, and before the closing parenthesis;
        // 2 x 300 / 260 is about 2.31.
        assertEquals(2f * 300f / 260f, Float.parseFloat(last.substring(13, last.length() - 1)), 0.01f);
    }
}
