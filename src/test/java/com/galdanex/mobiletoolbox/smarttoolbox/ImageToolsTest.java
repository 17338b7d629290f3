package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.Utils.QRCaptureClass;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ImageCompressor;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MagnifierActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.QRCode;
import com.galdanex.mobiletoolbox.smarttoolbox.views.MagnifierView;
import com.google.android.material.slider.Slider;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.TimeZone;

/**
 * The image tools of issue 13 (Magnifier, QR, Image Resize), each through its real screen. The
 * photo picker and the scanner are other apps' screens: a test hands their result back as they
 * would; the scanner screen itself opens on Robolectric's camera shadow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageToolsTest {
    /**
     * Runs before every test, so no test depends on provider state an earlier test left behind.
     */
    @org.junit.Before
    public void freshFileProvider() throws Exception {
        MediaFilesTest.forgetFileProviderRoots();
    }

    /**
     * Both share tests compare the shared URI's authority with this, so it must match the
     * authority the screens use.
     */
    private static final String PROVIDER = "com.galdanex.mobiletoolbox.smarttoolbox.provider";

    /**
     * Idling runs whatever the click posted to the main looper before the caller asserts.
     */
    static void click(Activity activity, String id) {
        activity.findViewById(id(activity, id)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * getIdentifier returns 0 for an unknown name. findViewById then finds nothing, and the click
     * fails with a NullPointerException.
     */
    static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    static <T extends View> T view(Activity activity, String name) {
        return activity.findViewById(id(activity, name));
    }

    static String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    /** A picture whose top half is red and bottom half blue, as content the picker hands back. */
    static Uri redOverBlue(int width, int height, Bitmap.CompressFormat format, int quality) {
        // Blue fills the whole picture, then red fills only the clip. For an odd height the red
        // part gets the smaller half, e.g. 7 rows give 3 red and 4 blue.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, width, height / 2);
        canvas.drawColor(Color.RED);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(format, quality, bytes);
        // The size is part of the URI, so pictures of different sizes don't replace each other's
        // supplier. Each open gets a fresh stream, so a screen can read the picture more than
        // once.
        Uri picture = Uri.parse("content://picked.pictures/red-over-blue-" + width + "x" + height);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(bytes.toByteArray()));
        return picture;
    }

    /** The picker the screen opened returns the picture (null: the user backed out). */
    static void pick(Activity screen, Uri picture) {
        // Takes the picker intent off the queue, so each pick answers exactly one picker launch.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("image/*", picker.intent.getType());
        // A cancel carries no data, as when the user backs out of a picker.
        shadowOf(screen).receiveResult(picker.intent, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picture == null ? null : new Intent().setData(picture));
        ShadowLooper.idleMainLooper();
    }

    static Bitmap draw(View view) {
        // The view must already be laid out: with a zero width or height, createBitmap throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static boolean reddish(int color) {
        // The margins leave room for JPEG artefacts and scaling blur at the edge.
        return Color.red(color) > 200 && Color.blue(color) < 60;
    }

    static boolean bluish(int color) {
        return Color.blue(color) > 200 && Color.red(color) < 60;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    // ---- Magnifier ----

    @Test
    public void magnifierShowsThePickedPhotoUnderALensThatFollowsTheFinger() {
        MagnifierActivity screen = Robolectric.setupActivity(MagnifierActivity.class);
        click(screen, "btn_pick_photo");
        // The 500x800 photo in a 1000x1600 view is scaled by 2, so photo row 400, the colour edge,
        // lands at view y 800.
        pick(screen, redOverBlue(500, 800, Bitmap.CompressFormat.PNG, 100));
        MagnifierView magnifier = view(screen, "magnifier_view");
        magnifier.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        magnifier.layout(0, 0, 1000, 1600);
        // The photo fills the view: red above y 800, blue below.
        Bitmap shown = draw(magnifier);
        assertTrue(reddish(shown.getPixel(500, 280)));
        assertTrue(reddish(shown.getPixel(500, 330)));
        assertTrue(bluish(shown.getPixel(500, 900)));

        // A finger at (500, 850), just under the edge: the lens (radius 300) sits 450 above it and
        // shows the photo around the finger twice as large, so the red/blue edge 50 px above the
        // finger shows 100 px above the lens centre (y 300).
        touch(magnifier, MotionEvent.ACTION_DOWN, 500, 850);
        Bitmap lens = draw(magnifier);
        // Lens centre y = 850 - 450 = 400 shows the finger's own point (y 850), which is blue. y
        // 330 is 70 above centre, so it shows 35 above the finger: y 815, still blue.
        assertTrue(bluish(lens.getPixel(500, 400)));
        assertTrue(bluish(lens.getPixel(500, 330)));
        // y 280 is 120 above centre, so it shows 60 above the finger: y 790, red.
        assertTrue(reddish(lens.getPixel(500, 280)));
        // The lens top is 400 - 300 = 100, so y 101 lies just inside its rim, which draws white.
        // The plain photo there would be red.
        assertEquals(Color.WHITE, lens.getPixel(500, 101));

        // The lens follows the finger and goes when it lifts.
        touch(magnifier, MotionEvent.ACTION_MOVE, 500, 200);
        assertTrue(reddish(draw(magnifier).getPixel(500, 300)));
        touch(magnifier, MotionEvent.ACTION_MOVE, 500, 1400);
        assertTrue(bluish(draw(magnifier).getPixel(500, 950)));
        touch(magnifier, MotionEvent.ACTION_UP, 500, 1400);
        // After the lift, y 330 shows the plain photo again, which is red there.
        assertTrue(reddish(draw(magnifier).getPixel(500, 330)));
    }

    @Test
    public void magnifierWithoutAPhotoSaysSoAndShowsNoLens() {
        MagnifierActivity screen = Robolectric.setupActivity(MagnifierActivity.class);
        click(screen, "btn_pick_photo");
        pick(screen, null);
        assertEquals("No Image Selected", ShadowToast.getTextOfLatestToast());
        // Without a photo a touch shows no lens.
        MagnifierView magnifier = view(screen, "magnifier_view");
        // false means the view doesn't take the gesture when no photo is loaded.
        assertFalse(magnifier.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    // ---- QR ----

    static QRCode qrScreen(String text) {
        QRCode screen = Robolectric.setupActivity(QRCode.class);
        ((EditText) view(screen, "edit_text")).setText(text);
        return screen;
    }

    /** Reads the code the screen shows, as a scanner would. */
    static Result read(QRCode screen) throws Exception {
        ImageView code = view(screen, "iv_social_share");
        assertEquals(View.VISIBLE, code.getVisibility());
        // The cast fails unless the screen set a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // decode throws NotFoundException when no code can be read, which fails the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
    }

    @Test
    public void qrGeneratesAQrCodeOfTheTypedText() throws Exception {
        QRCode screen = qrScreen("https://example.org/toolbox?q=1");
        click(screen, "button_Scan");
        Result result = read(screen);
        assertEquals("QR_CODE", result.getBarcodeFormat().name());
        assertEquals("https://example.org/toolbox?q=1", result.getText());
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view(screen, "iv_social_share")).getDrawable()).getBitmap();
        // QR codes are drawn 350 px wide.
        assertEquals(350, bitmap.getWidth());
        assertEquals(View.VISIBLE, view(screen, "iv_copy").getVisibility());
    }

    @Test
    public void qrGeneratesABarcodeOfTheTypedText() throws Exception {
        QRCode screen = qrScreen("TOOLBOX-2024");
        click(screen, "button_Generate");
        Result result = read(screen);
        assertEquals("CODE_128", result.getBarcodeFormat().name());
        assertEquals("TOOLBOX-2024", result.getText());
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view(screen, "iv_social_share")).getDrawable()).getBitmap();
        assertEquals(600, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());
    }

    @Test
    public void qrDrawsALongBarcodeWhole() throws Exception {
        String text = "SMART-TOOLBOX-BARCODE-OF-A-LONG-LINE-OF-TEXT-0123456789-ABCDEFGH";
        QRCode screen = qrScreen(text);
        click(screen, "button_Generate");
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view(screen, "iv_social_share")).getDrawable()).getBitmap();
        // A long text makes the barcode wider than the usual 600 px, so no bars are cut off and
        // the text still reads back whole.
        assertTrue(String.valueOf(bitmap.getWidth()), bitmap.getWidth() > 600);
        assertEquals(text, read(screen).getText());
    }

    @Test
    public void qrRefusesTextTooLongForACodeOrBarcodeCharactersItCannotHold() {
        StringBuilder tooLong = new StringBuilder();
        // 300 x 10 = 3000 characters, more than the 2953 bytes a QR code holds at most.
        for (int i = 0; i < 300; i++) {
            tooLong.append("abcdefghij");
        }
        QRCode screen = qrScreen(tooLong.toString());
        click(screen, "button_Scan");
        assertEquals("Can't make a code of this text", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(screen, "iv_social_share").getVisibility());
        ((EditText) view(screen, "edit_text")).setText("café");
        click(screen, "button_Generate");
        // A count of 2 shows the barcode refusal raised its own toast after the QR one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Can't make a code of this text", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(screen, "iv_social_share").getVisibility());
    }

    @Test
    public void qrScanOpensTheScannerAndShowsWhatItRead() {
        QRCode screen = qrScreen("");
        // With the permission already granted, the scan opens straight away with no permission
        // request.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(screen, "button_share");
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(QRCaptureClass.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        assertEquals("For Flash use volume up key", scan.intent.getStringExtra("PROMPT_MESSAGE"));

        // The scanner screen opens on the camera shadow (one back camera) with the prompt and no
        // camera error, and takes the volume keys for the torch.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        QRCaptureClass scanner = Robolectric.buildActivity(QRCaptureClass.class, scan.intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("For Flash use volume up key",
                text(scanner, "zxing_status_view"));
        assertNull(ShadowDialog.getLatestDialog());
        // true means the screen takes the volume key itself.
        assertTrue(scanner.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // What the scanner read comes back as text, with the copy icon next to it.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "WIFI:S:home;T:WPA;P:secret;;"));
        assertEquals("WIFI:S:home;T:WPA;P:secret;;", text(screen, "tv_scan_result"));
        assertEquals(View.VISIBLE, view(screen, "imgQRCode").getVisibility());
    }

    @Test
    public void qrSavesTheShownCodeAsAJpegInTheAppFiles() throws Exception {
        QRCode screen = qrScreen("save me");
        click(screen, "button_Scan");
        click(screen, "iv_copy");
        // The text ends in a card-box emoji and a variation selector. It is the same string as the
        // escaped one in the resize save test.
        assertEquals("File Saved \uD83D\uDDC3️", ShadowToast.getTextOfLatestToast());
        File saved = screen.file;
        assertEquals(screen.getFilesDir(), saved.getParentFile());
        // Name pattern dd-MM-yyyy-HH-mm-ss.jpg.
        assertTrue(saved.getName().matches("\\d\\d-\\d\\d-\\d{4}-\\d\\d-\\d\\d-\\d\\d\\.jpg"));
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header: type and size, without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        // The saved JPEG is 500x500, not the 350 px the screen shows.
        assertEquals(500, options.outWidth);
        assertEquals(500, options.outHeight);
        assertEquals(View.VISIBLE, view(screen, "iv_cut").getVisibility());
    }

    /**
     * Sets the default time zone to one where it is afternoon now, so a file named by a 12-hour
     * clock shows an hour below 13; returns the zone to put back.
     */
    static TimeZone afternoon() {
        TimeZone before = TimeZone.getDefault();
        int utcHour = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        // An offset of 15 - utcHour makes the local hour 15, e.g. UTC 20 gives UTC-5. Every result
        // lies in -8..+15, inside ZoneOffset's limit of 18 hours. If the hour ticks over before
        // the save, local time is 16, still at least 13.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(15 - utcHour)));
        return before;
    }

    /** The hour in a file name made as dd-MM-yyyy-HH-mm-ss. */
    static int hourOf(File file) {
        // "dd-MM-yyyy-" is 11 characters long, so HH sits at index 11 and 12.
        return Integer.parseInt(file.getName().substring(11, 13));
    }

    @Test
    public void qrSavesUnderTheHourOfTheDay() {
        TimeZone zone = afternoon();
        try {
            QRCode screen = qrScreen("save me");
            click(screen, "button_Scan");
            click(screen, "iv_copy");
            // An hour of 13 or more shows the name uses a 24-hour clock.
            assertTrue(screen.file.getName(), hourOf(screen.file) >= 13);
        } finally {
            // The default zone is JVM-wide, so it is put back even when an assertion fails, or it
            // would leak into later tests.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void qrSharesTheSavedCode() {
        QRCode screen = qrScreen("share me");
        click(screen, "button_Scan");
        click(screen, "iv_copy");
        click(screen, "iv_cut");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals(PROVIDER, shared.getAuthority());
        assertEquals(screen.file.getName(), shared.getLastPathSegment());
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void qrCopiesTheScanResult() {
        QRCode screen = qrScreen("");
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(screen, "button_share");
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "scanned text"));
        click(screen, "imgQRCode");
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("scanned text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Message Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrOpensTheSavedImagesList() {
        QRCode screen = qrScreen("");
        // This button opens the list of saved images.
        click(screen, "iv_paste");
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllVideosList.class.getName(), list.getComponent().getClassName());
        assertEquals("Images", list.getStringExtra("path"));
    }

    @Test
    public void qrMessagesForEmptyTextNothingScannedACancelledScanAndNoCamera() {
        QRCode screen = qrScreen("");
        click(screen, "button_Scan");
        assertEquals("Enter something", ShadowToast.getTextOfLatestToast());
        click(screen, "button_Generate");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Enter something", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(screen, "iv_social_share").getVisibility());

        // Nothing scanned yet: the copy action says so (its icon only shows after a scan).
        click(screen, "imgQRCode");
        assertEquals("Scan Something️", ShadowToast.getTextOfLatestToast());

        // Without the camera permission the scan asks for it first; a refusal is explained.
        click(screen, "button_share");
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        // Calling the callback directly stands in for the user refusing in the system dialog.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("Permission is needed to use this tool", ShadowToast.getTextOfLatestToast());

        // A scan left without reading anything asks to scan again.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(screen, "button_share");
        // A cancelled scan returns no data.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Scan Again", ShadowToast.getTextOfLatestToast());
        // ".." stays in the result view after the cancelled scan.
        assertEquals("..", text(screen, "tv_scan_result"));
    }

    // ---- Image Resize ----

    static ImageCompressor pickedForResize(Uri picture) {
        ImageCompressor screen = Robolectric.setupActivity(ImageCompressor.class);
        click(screen, "pickButton");
        pick(screen, picture);
        return screen;
    }

    @Test
    public void resizePicksAnImageAndShowsItsSize() {
        Uri picture = redOverBlue(400, 300, Bitmap.CompressFormat.JPEG, 100);
        ImageCompressor screen = pickedForResize(picture);
        File copy = screen.selectedFile;
        assertNotNull(copy);
        // The size shown is that of the local copy in selectedFile, formatted by the screen's own
        // formatSize.
        assertEquals("Size : " + ImageCompressor.formatSize(copy.length()), text(screen, "sizeText"));
        assertTrue(text(screen, "sizeText").endsWith(" KB"));
        assertNotNull(((ImageView) view(screen, "imagePreview")).getDrawable());
        assertEquals(View.VISIBLE, view(screen, "actionLayout").getVisibility());
        assertEquals(View.GONE, view(screen, "resultLayout").getVisibility());
        // Quality starts at 50.
        assertEquals("50% of Actual", text(screen, "qualityText"));
    }

    @Test
    public void resizeSliderSetsTheQuality() {
        ImageCompressor screen = pickedForResize(redOverBlue(400, 300, Bitmap.CompressFormat.JPEG, 100));
        ((Slider) view(screen, "qualitySlider")).setValue(20f);
        assertEquals("20% of Actual", text(screen, "qualityText"));
        assertEquals(20, screen.quality);
    }

    @Test
    public void resizeSavesTheRecompressedJpegAndShowsTheNewSize() throws Exception {
        ImageCompressor screen = pickedForResize(redOverBlue(400, 300, Bitmap.CompressFormat.JPEG, 100));
        // The source was saved at quality 100, so saving at 10 must give a smaller file.
        long before = screen.selectedFile.length();
        ((Slider) view(screen, "qualitySlider")).setValue(10f);
        click(screen, "saveButton");
        File saved = screen.savedFile;
        assertEquals(screen.getFilesDir(), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        assertTrue(saved.length() < before);
        assertEquals("Size : " + ImageCompressor.formatSize(saved.length()), text(screen, "sizeText"));
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Only quality changes. The width stays 400, and (200, 50) lies in the red top half.
        assertEquals(400, bitmap.getWidth());
        assertTrue(reddish(bitmap.getPixel(200, 50)));
        assertEquals(View.VISIBLE, view(screen, "resultLayout").getVisibility());
        assertEquals("File Saved \uD83D\uDDC3\uFE0F", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resizeSavesUnderTheHourOfTheDay() {
        TimeZone zone = afternoon();
        try {
            ImageCompressor screen = pickedForResize(redOverBlue(400, 300, Bitmap.CompressFormat.JPEG, 100));
            click(screen, "saveButton");
            assertTrue(screen.savedFile.getName(), hourOf(screen.savedFile) >= 13);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void resizeSharesTheSavedImageThroughTheFileProviderWithReadAccess() {
        ImageCompressor screen = pickedForResize(redOverBlue(400, 300, Bitmap.CompressFormat.JPEG, 100));
        click(screen, "saveButton");
        click(screen, "shareButton");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals(PROVIDER, shared.getAuthority());
        assertEquals(screen.savedFile.getName(), shared.getLastPathSegment());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Resize also grants write access, which the QR share test doesn't check.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
    }

    @Test
    public void resizeOpensTheSavedImagesList() {
        ImageCompressor screen = pickedForResize(redOverBlue(400, 300, Bitmap.CompressFormat.JPEG, 100));
        click(screen, "saveButton");
        click(screen, "listButton");
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllVideosList.class.getName(), list.getComponent().getClassName());
        assertEquals("Images", list.getStringExtra("path"));
    }

    @Test
    public void resizeMessagesForNoImageAndAnUnreadableOneAndANewPickClearsTheLastOutput() {
        ImageCompressor screen = pickedForResize(null);
        assertEquals("No Image Selected", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(screen, "actionLayout").getVisibility());

        // A picture whose data cannot be read (say, a cloud photo not downloaded).
        Uri unreadable = Uri.parse("content://picked.pictures/unreadable.jpg");
        // Opening works but the first read throws, so the failure comes while copying the data.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(unreadable, () -> new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("not available");
            }
        });
        click(screen, "pickButton");
        pick(screen, unreadable);
        assertEquals("Failed to read picture data!", ShadowToast.getTextOfLatestToast());
        // A failed read leaves no selected file behind.
        assertNull(screen.selectedFile);
        assertEquals(View.GONE, view(screen, "actionLayout").getVisibility());

        // After a save, picking another picture hides the last output and shows the new size.
        click(screen, "pickButton");
        pick(screen, redOverBlue(400, 300, Bitmap.CompressFormat.JPEG, 100));
        click(screen, "saveButton");
        assertEquals(View.VISIBLE, view(screen, "resultLayout").getVisibility());
        click(screen, "pickButton");
        // A different size gives a different URI and a different file size than the first pick.
        pick(screen, redOverBlue(200, 100, Bitmap.CompressFormat.PNG, 100));
        assertEquals(View.GONE, view(screen, "resultLayout").getVisibility());
        assertNull(screen.savedFile);
        assertEquals("Size : " + ImageCompressor.formatSize(screen.selectedFile.length()), text(screen, "sizeText"));
    }
}
