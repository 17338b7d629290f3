package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.CountryCodes;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.TextToSpeech;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.WordCount;
import com.galdanex.mobiletoolbox.smarttoolbox.password.PasswordGenActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.secret.SecretMessage;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropOverlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The text tools of issue 6 (Word Count, Text To Speech, Password, Country Codes, Secret), each through its real screen. */
@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {

    /**
     * Ids are looked up by name; an unknown name gives 0, findViewById(0) gives null, and the cast
     * or click then throws.
     */
    private static int id(Activity activity, String idName) {
        return activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    }

    private static void type(Activity activity, String idName, String text) {
        ((EditText) activity.findViewById(id(activity, idName))).setText(text);
    }

    private static void click(Activity activity, String idName) {
        activity.findViewById(id(activity, idName)).performClick();
        // Runs what the click posted to the main looper, so the asserts see its result.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, String idName) {
        return ((TextView) activity.findViewById(id(activity, idName))).getText().toString();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Takes the first item of the primary clip; throws if nothing was ever copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String counts(Activity screen) {
        // Same labels and order as the text the screen shares and copies; wordCountSharesTheCounts
        // compares them directly.
        return text(screen, "wordCount") + "\n" + text(screen, "lineCount") + "\n" + text(screen, "charCount") + "\n"
                + text(screen, "vowelCount") + "\n" + text(screen, "consonantCount");
    }

    // ---- Word Count ----

    @Test
    public void wordCountCountsWordsLinesCharactersVowelsAndConsonantsAsYouType() {
        WordCount screen = Robolectric.setupActivity(WordCount.class);
        type(screen, "inputText", "Hello big world\nYes 42 ");
        // Characters counts non-space characters: 5 + 3 + 5 + 3 + 2 = 18. Vowels e, o, i, o, e =
        // 5; the other 11 letters, Y among them, are consonants, and digits count as neither.
        assertEquals("Words : 5\nLines : 2\nCharacters : 18\nVowels : 5\nConsonants : 11", counts(screen));
        type(screen, "inputText", "");
        // Empty text counts zero words.
        assertEquals("Words : 0", text(screen, "wordCount"));
    }

    @Test
    public void wordCountTogglesUpperAndLowerCase() {
        WordCount screen = Robolectric.setupActivity(WordCount.class);
        type(screen, "inputText", "Hello World");
        // The same button toggles: upper case first, then lower.
        click(screen, "copyButton");
        assertEquals("HELLO WORLD", text(screen, "inputText"));
        click(screen, "copyButton");
        assertEquals("hello world", text(screen, "inputText"));
    }

    @Test
    public void wordCountCopiesTheText() {
        WordCount screen = Robolectric.setupActivity(WordCount.class);
        type(screen, "inputText", "copy me");
        click(screen, "firstActionView");
        assertEquals("copy me", clipboard());
        assertEquals("Code Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wordCountSharesTheCounts() {
        WordCount screen = Robolectric.setupActivity(WordCount.class);
        type(screen, "inputText", "one two");
        click(screen, "secondActionView");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(counts(screen), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void wordCountCopiesTheCounts() {
        WordCount screen = Robolectric.setupActivity(WordCount.class);
        type(screen, "inputText", "one two");
        click(screen, "thirdActionView");
        // "one two": 6 characters, vowels o, e, o and consonants n, t, w.
        assertEquals("Words : 2\nLines : 1\nCharacters : 6\nVowels : 3\nConsonants : 3", clipboard());
    }

    @Test
    public void wordCountRemovesPairsOfRepeatedWords() {
        WordCount screen = Robolectric.setupActivity(WordCount.class);
        type(screen, "inputText", "a b b a c");
        click(screen, "fourthActionView");
        // a and b each appear twice and go; only c is left.
        assertEquals("c", text(screen, "inputText"));
    }

    @Test
    public void wordCountCollapsesExtraSpaces() {
        WordCount screen = Robolectric.setupActivity(WordCount.class);
        type(screen, "inputText", "  one   two  ");
        click(screen, "clearButton");
        // Leading, trailing and repeated spaces go; pressing again when none are left shows a
        // message instead.
        assertEquals("one two", text(screen, "inputText"));
        click(screen, "clearButton");
        assertEquals("No Extra Spaces \ud83d\udc4d", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wordCountActionsOnEmptyTextAskForTextAndTheToolbarCloses() {
        WordCount screen = Robolectric.setupActivity(WordCount.class);
        for (String action : new String[] {"secondActionView", "thirdActionView", "fourthActionView", "clearButton"}) {
            // Reset on each pass so a toast left by the previous action can't pass for this one.
            ShadowToast.reset();
            click(screen, action);
            assertEquals(action, "Type Something", ShadowToast.getTextOfLatestToast());
        }
        // Copying empty text has its own message.
        click(screen, "firstActionView");
        assertEquals("Nothing to Copy", ShadowToast.getTextOfLatestToast());
        // No share chooser was started by any of the refused actions.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The toolbar's navigation ImageButton finishes the screen.
        find(screen.binding.toolbar, ImageButton.class, null).performClick();
        assertTrue(screen.isFinishing());
    }

    // ---- Text To Speech ----

    private static void network(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Without a transport type the active network is not wifi, which the screen treats as no
        // connection.
        if (wifi) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        // Set on the current active network, the one the screen asks about.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Test
    public void textToSpeechSpeaksTheTypedText() {
        TextToSpeech screen = Robolectric.setupActivity(TextToSpeech.class);
        type(screen, "inputText", "Hello there");
        click(screen, "copyButton");
        assertEquals("Hello there", shadowOf(screen.textToSpeech).getLastSpokenText());
    }

    @Test
    public void textToSpeechBuildsOneEngineEachTimeItShowsAndShutsItWhenItGoes() {
        ActivityController<TextToSpeech> controller = Robolectric.buildActivity(TextToSpeech.class).create().start();
        // Only created and started: any engine made so far must already be shut down by the time
        // the screen shows.
        android.speech.tts.TextToSpeech beforeShowing = ShadowTextToSpeech.getLastTextToSpeechInstance();
        controller.resume();
        android.speech.tts.TextToSpeech shown = controller.get().textToSpeech;
        assertTrue(beforeShowing == null || shadowOf(beforeShowing).isShutdown());
        assertFalse(shadowOf(shown).isShutdown());
        controller.pause();
        // Pausing shuts the engine down; the next resume builds a fresh one.
        assertTrue(shadowOf(shown).isShutdown());
        controller.resume();
        assertFalse(shadowOf(controller.get().textToSpeech).isShutdown());
    }

    @Test
    public void speechToTextShowsWhatTheRecognizerHeardAndCopiesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        network(true);
        TextToSpeech screen = Robolectric.setupActivity(TextToSpeech.class);
        click(screen, "speechToTextButton");
        ShadowActivity.IntentForResult recognize = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognize.intent.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("good morning", "good mourning")));
        shadowOf(screen).receiveResult(recognize.intent, Activity.RESULT_OK, heard);
        assertEquals("good morning", text(screen, "speechText"));
        click(screen, "scanButton");
        assertEquals("good morning", clipboard());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speechToTextWithoutNetworkPermissionOrResult() {
        network(false);
        TextToSpeech screen = Robolectric.setupActivity(TextToSpeech.class);
        click(screen, "speechToTextButton");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

        network(true);
        click(screen, "speechToTextButton");
        ShadowActivity.PermissionsRequest ask = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(ask.requestedPermissions));
        // The denial goes straight to the screen's callback with PERMISSION_DENIED.
        screen.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission is needed to use this tool", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(screen, "speechToTextButton");
        ShadowActivity.IntentForResult recognize = shadowOf(screen).getNextStartedActivityForResult();
        // A cancelled recognizer leaves the placeholder text, which the copy below then refuses.
        shadowOf(screen).receiveResult(recognize.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Spoke in mic", text(screen, "speechText"));
        click(screen, "scanButton");
        assertEquals("Speak Something", ShadowToast.getTextOfLatestToast());
        click(screen, "voiceButton");
        assertEquals("Scan Something", ShadowToast.getTextOfLatestToast());
    }

    /** A 400x300 shop sign: "SOLD OUT" in its top-left quarter, "OPEN 24H" over "FRESH BREAD" in its bottom-right one. */
    private static Uri sign() {
        // 400x300 gives quarters of 200x150. "SOLD OUT" at (20, 80) lies in the top-left one; both
        // lines start at x 215 with baselines 200 and 245, inside the bottom-right one that begins
        // at (200, 150).
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(26);
        canvas.drawText("SOLD OUT", 20, 80, paint);
        canvas.drawText("OPEN 24H", 215, 200, paint);
        canvas.drawText("FRESH BREAD", 215, 245, paint);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://picked.pictures/sign.png");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        return picture;
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Depth-first, the view before its children, first match wins. With text given the view is
        // also cast to TextView, so type must then be a TextView kind; null text matches any view
        // of the type.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // Down, move and up share one downTime, 10 ms apart, in the view's own coordinates.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Picks the picture on the screen and returns the crop screen it opens for request 203. */
    private static ShadowActivity.IntentForResult pickPicture(TextToSpeech screen, Uri picture) {
        click(screen, "speakButton");
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The picked uri makes the screen start the crop screen for a result.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** MediaStore's picture loader decoding the picture behind the uri, as Android's does (Robolectric's gives a blank one). */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodedPictures {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The stream is closed after decoding; decodeStream returns null for data it can't
            // read.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = DecodedPictures.class)
    public void pickedPictureIsCroppedToTheChosenRectangleAndItsWordsAreRead() throws Exception {
        TextToSpeech screen = Robolectric.setupActivity(TextToSpeech.class);
        ShadowActivity.IntentForResult crop = pickPicture(screen, sign());
        assertEquals(203, crop.requestCode);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());

        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // Lets the crop screen load the picture before its overlay is read; the non-empty window
        // below proves it did.
        ShadowLooper.idleMainLooper();
        CropOverlayView overlay = find(cropScreen.getWindow().getDecorView(), CropOverlayView.class, null);
        RectF image = overlay.getCropWindowRect();
        assertFalse(image.isEmpty());
        // Drag the window's top-left corner to the picture's centre: the bottom-right quarter stays.
        drag(overlay, image.left, image.top, image.centerX(), image.centerY());
        find(cropScreen.getWindow().getDecorView(), Button.class, "Crop").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        Intent result = shadowOf(cropScreen).getResultIntent();
        CropImage.ActivityResult cropped = result.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        byte[] jpeg = Files.readAllBytes(new File(cropped.getUri().getPath()).toPath());
        Bitmap quarter = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Half of 400 by half of 300.
        assertEquals(200, quarter.getWidth());
        assertEquals(150, quarter.getHeight());

        // The cropped picture goes to the recognizer (tesseract here), which reads the two lines it kept.
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), result);
        // Only the two kept lines are read; "SOLD OUT" was cropped away.
        assertEquals("OPEN 24H\nFRESH BREAD\n", text(screen, "scannedText"));
    }

    @Test
    public void noPictureOrAnUnreadableOneGivesAMessage() {
        TextToSpeech screen = Robolectric.setupActivity(TextToSpeech.class);
        click(screen, "speakButton");
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // A cancelled picker gets a message and no crop screen.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals("No Image Selected", ShadowToast.getTextOfLatestToast());

        // The crop screen can't load a file that doesn't exist and ends with 204; passing that on
        // gives a toast naming the file.
        ShadowActivity.IntentForResult crop = pickPicture(screen, Uri.fromFile(new File("/nonexistent/picture.png")));
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        assertEquals(204, shadowOf(cropScreen).getResultCode());
        shadowOf(screen).receiveResult(crop.intent, 204, shadowOf(cropScreen).getResultIntent());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("picture.png"));
    }

    // ---- Password ----

    @Test
    public void passwordHasTheLengthAndOnlyTheChosenSets() {
        PasswordGenActivity screen = Robolectric.setupActivity(PasswordGenActivity.class);
        ((CheckBox) screen.findViewById(id(screen, "password_upper"))).setChecked(true);
        ((CheckBox) screen.findViewById(id(screen, "password_lower"))).setChecked(false);
        ((CheckBox) screen.findViewById(id(screen, "password_numbers"))).setChecked(true);
        ((CheckBox) screen.findViewById(id(screen, "password_symbols"))).setChecked(false);
        type(screen, "password_length", "24");
        click(screen, "password_generate");
        String password = text(screen, "password_text");
        // Exactly 24 characters, all from A-Z or 0-9, with at least one of each chosen set.
        assertEquals(24, password.length());
        assertTrue(password, password.matches("[A-Z0-9]+") && password.matches(".*[A-Z].*") && password.matches(".*[0-9].*"));
    }

    @Test
    public void passwordWithNoOptionGivesAMessage() {
        PasswordGenActivity screen = Robolectric.setupActivity(PasswordGenActivity.class);
        for (String box : new String[] {"password_upper", "password_lower", "password_numbers", "password_symbols"}) {
            ((CheckBox) screen.findViewById(id(screen, box))).setChecked(false);
        }
        click(screen, "password_generate");
        assertEquals("Select at least one option", ShadowToast.getTextOfLatestToast());
        // Nothing is shown when no set is chosen.
        assertEquals("", text(screen, "password_text"));
    }

    @Test
    public void passwordIconCopiesIt() {
        PasswordGenActivity screen = Robolectric.setupActivity(PasswordGenActivity.class);
        click(screen, "password_generate");
        click(screen, "password_copy");
        assertEquals(text(screen, "password_text"), clipboard());
        assertEquals("Password Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLengthBoundsAndCopyBeforeGenerating() {
        PasswordGenActivity screen = Robolectric.setupActivity(PasswordGenActivity.class);
        // Copying before any generate has its own message.
        click(screen, "password_copy");
        assertEquals("Generate a password first", ShadowToast.getTextOfLatestToast());
        ((CheckBox) screen.findViewById(id(screen, "password_symbols"))).setChecked(true);
        // Empty, 3 and 129 are all refused and leave the text empty; the toast checked after is
        // the last one's. Only 4 to 128 are accepted.
        for (String length : new String[] {"", "3", "129"}) {
            type(screen, "password_length", length);
            click(screen, "password_generate");
            assertEquals("", text(screen, "password_text"));
        }
        assertEquals("Length must be from 4 to 128", ShadowToast.getTextOfLatestToast());
        type(screen, "password_length", "4");
        click(screen, "password_generate");
        // At length 4 with all four sets on, the lookaheads require exactly one character from
        // each set.
        assertTrue(text(screen, "password_text").matches("(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*[^A-Za-z0-9]).{4}"));
    }

    // ---- Country Codes ----

    private static String flag(String iso) {
        // Each capital letter is shifted into Unicode's regional indicator letters, two of which
        // form a flag: 'A' 65 + 127397 = U+1F1E6.
        return new String(Character.toChars(iso.charAt(0) + 127397)) + new String(Character.toChars(iso.charAt(1) + 127397));
    }

    private static List<String> shownRows(CountryCodes screen) {
        RecyclerView list = screen.findViewById(id(screen, "country_list"));
        List<String> rows = new ArrayList<>();
        // Only rows laid out as children are read, so these are the visible rows, not the whole
        // adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(id(screen, "info_label"))).getText() + " | "
                    + ((TextView) row.findViewById(id(screen, "info_value"))).getText());
        }
        return rows;
    }

    @Test
    public void countryCodesListsEveryCountryWithFlagAndDialCode() {
        CountryCodes screen = Robolectric.setupActivity(CountryCodes.class);
        ShadowLooper.idleMainLooper();
        // The adapter holds every country of the repository, Afghanistan first.
        assertEquals(repository.CountryRepository.getAll().size(), screen.infoAdapter.getItemCount());
        assertEquals(flag("AF") + "   Afghanistan | +93", shownRows(screen).get(0));
    }

    @Test
    public void countryCodesSearchFiltersAndCloseRestores() {
        CountryCodes screen = Robolectric.setupActivity(CountryCodes.class);
        int all = screen.infoAdapter.getItemCount();
        SearchView search = screen.findViewById(id(screen, "country_search"));
        click(screen, "country_search_icon");
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setQuery("KINGDOM", false);
        ShadowLooper.idleMainLooper();
        // An upper-case query matches "United Kingdom", so the search ignores case, and only that
        // row matches.
        assertEquals(Arrays.asList(flag("GB") + "   United Kingdom | +44"), shownRows(screen));
        // A query with no match keeps the last list.
        search.setQuery("kingdomz", false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, screen.infoAdapter.getItemCount());

        View close = search.findViewById(screen.getResources().getIdentifier("android:id/search_close_btn", null, null));
        // The first close clears the query and brings back the full list; a second one on the
        // empty box hides it.
        close.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(all, screen.infoAdapter.getItemCount());
        close.performClick();
        assertEquals(View.GONE, search.getVisibility());
    }

    @Test
    public void countryCodesSearchIconHidesTheBoxAndToolbarCloses() {
        CountryCodes screen = Robolectric.setupActivity(CountryCodes.class);
        click(screen, "country_search_icon");
        // A second press on the icon hides the box again.
        click(screen, "country_search_icon");
        assertEquals(View.GONE, screen.findViewById(id(screen, "country_search")).getVisibility());
        find(screen.getBinding().toolbar, ImageButton.class, null).performClick();
        assertTrue(screen.isFinishing());
    }

    // ---- Secret ----

    @Test
    public void secretTurnsAMessageIntoSecretTextWithAKey() {
        SecretMessage screen = Robolectric.setupActivity(SecretMessage.class);
        type(screen, "et_secret_message", "Attack at dawn!");
        type(screen, "et_secret_key", "LEMON");
        click(screen, "btn_secret_encode");
        // Each letter shifts by the next key letter (A = 0), case kept, the key advancing only
        // over letters: A + L(11) = L, t + E(4) = x. Spaces and "!" pass unchanged.
        assertEquals("Lxfopv ef rnhr!", text(screen, "tv_secret_result"));
    }

    @Test
    public void secretTextTurnsBackIntoTheMessageWithTheSameKey() {
        SecretMessage screen = Robolectric.setupActivity(SecretMessage.class);
        type(screen, "et_secret_message", "Lxfopv ef rnhr!");
        type(screen, "et_secret_key", "lemon");
        click(screen, "btn_secret_decode");
        // A lower-case key works the same as the upper-case one.
        assertEquals("Attack at dawn!", text(screen, "tv_secret_result"));
    }

    @Test
    public void secretNeedsAMessageAndAKeyWithALetter() {
        SecretMessage screen = Robolectric.setupActivity(SecretMessage.class);
        type(screen, "et_secret_key", "key");
        click(screen, "btn_secret_encode");
        // A key alone is refused until a message is typed.
        assertEquals("Type a message first", ShadowToast.getTextOfLatestToast());
        type(screen, "et_secret_message", "hello");
        type(screen, "et_secret_key", "123");
        click(screen, "btn_secret_decode");
        // A key of digits only is refused, and the result stays hidden.
        assertEquals("The key needs at least one letter", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(id(screen, "tv_secret_result")).getVisibility());
    }

    @Test
    public void toolbarsOfTextToSpeechPasswordAndSecretCloseTheirScreens() {
        for (Class<? extends Activity> type : Arrays.asList(TextToSpeech.class, PasswordGenActivity.class, SecretMessage.class)) {
            Activity screen = Robolectric.setupActivity(type);
            // Each screen's toolbar navigation button finishes it.
            find(screen.findViewById(id(screen, "toolbar")), ImageButton.class, null).performClick();
            assertTrue(type.getSimpleName(), screen.isFinishing());
        }
    }
}
