package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AudioFromVideo;
import com.google.android.material.chip.Chip;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The media file screens of issue 14: the saved files list (AllVideosList) and Vid->Audio
 * (AudioFromVideo), each job through its real screen. Media extraction runs on Robolectric's
 * MediaExtractor and MediaMuxer shadows: the extractor serves the tracks a test gives it, and
 * the muxer writes the samples it gets into the output file.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaFilesTest {
    /**
     * The two byte arrays differ, so an output file shows which track reached it. The .mp4 files
     * saved from PICTURE are not real video, and the list still shows them.
     */
    private static final byte[] AUDIO = "audio samples of the picked clip".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] PICTURE = "video frames of the picked clip".getBytes(StandardCharsets.US_ASCII);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void freshFileProvider() throws Exception {
        forgetFileProviderRoots();
    }

    /**
     * FileProvider keeps the roots it read in a static map, and every test has its own files
     * directory: forgets the last test's roots.
     */
    static void forgetFileProviderRoots() throws Exception {
        // The private static field is reached by reflection. If the FileProvider in use has no
        // field of this name, getDeclaredField throws and every test fails in setup.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void plainDescriptors() {
        // The descriptor transform set in pickedClip is static. Without this reset it would carry
        // into the next test and reroute that test's descriptors to the fake clip.
        DataSource.reset();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Writes a file of the given bytes into the app's own files directory. */
    static File saved(String name, byte[] bytes) throws Exception {
        File file = new File(app().getFilesDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    static File savedPicture(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Opens the saved files list as a tool's "saved" button does, and waits for it to load. */
    static AllVideosList savedList(String kind) throws Exception {
        AllVideosList screen = Robolectric.buildActivity(AllVideosList.class,
                new Intent(app(), AllVideosList.class).putExtra("path", kind)).setup().get();
        RecyclerView list = screen.getBinding().recyclerView;
        // The list loads off the main thread, and its adapter stays null until then. Without this
        // wait, rows() would fail on a null adapter.
        SoundToolsTest.await(() -> list.getAdapter() != null);
        return screen;
    }

    /** The list's rows, laid out as on a phone screen. */
    static List<View> rows(AllVideosList screen) {
        RecyclerView list = screen.getBinding().recyclerView;
        // RecyclerView creates view holders only after a measure and layout pass, and
        // findViewHolderForAdapterPosition gives null for a position that is not laid out. The
        // 4000 px height keeps every row these tests create on screen, so no row is missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<String> names(AllVideosList screen, int nameId) {
        List<String> names = new ArrayList<>();
        for (View row : rows(screen)) {
            names.add(text(row, nameId));
        }
        // Sorting makes the asserted order independent of the order in which the files directory
        // is listed.
        names.sort(null);
        return names;
    }

    static View row(AllVideosList screen, int nameId, String name) {
        for (View row : rows(screen)) {
            if (text(row, nameId).equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Long-presses a file and picks one of the options "Delete", "Make Public", "Share". */
    static void choose(View pressed, int option) {
        pressed.performLongClick();
        ShadowLooper.idleMainLooper();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select Choice", shadowTitle(options));
        ListView items = options.getListView();
        // This checks the option order, so the indexes 0, 1 and 2 passed as option mean Delete,
        // Make Public and Share.
        assertEquals("Make Public", items.getAdapter().getItem(1).toString());
        items.performItemClick(null, option, option);
        ShadowLooper.idleMainLooper();
    }

    static String shadowTitle(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** The target of a chooser the screen started. */
    static Intent chosen(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** What another app reads from the uri (the descriptor stays open: closing it needs java.io opened to Robolectric). */
    static byte[] read(Uri uri) throws Exception {
        ParcelFileDescriptor shared = app().getContentResolver().openFileDescriptor(uri, "r");
        return new FileInputStream(shared.getFileDescriptor()).readAllBytes();
    }

    // ---------------------------------------------------------------- Saved files

    @Test
    public void videosCardListsTheAppsOwnMp4Files() throws Exception {
        saved("trip.mp4", PICTURE);
        saved("party.mp4", PICTURE);
        saved("song.mp3", AUDIO);
        savedPicture("cat.jpg");
        AllVideosList screen = savedList("Videos");
        assertEquals(List.of("party.mp4", "trip.mp4"), names(screen, R.id.video_name));
    }

    @Test
    public void imagesCardListsTheJpgFilesWithThumbnails() throws Exception {
        savedPicture("cat.jpg");
        saved("trip.mp4", PICTURE);
        AllVideosList screen = savedList("Images");
        assertEquals(List.of("cat.jpg"), names(screen, R.id.video_name));
        ImageView thumb = rows(screen).get(0).findViewById(R.id.thumb_img);
        // Thumbnails load after the rows are bound, so the test waits for the drawable rather than
        // checking it at once.
        SoundToolsTest.await(() -> thumb.getDrawable() != null);
    }

    @Test
    public void audiosCardListsTheAudioFilesWithTheirSize() throws Exception {
        saved("song.mp3", new byte[2048]);
        saved("trip.mp4", PICTURE);
        AllVideosList screen = savedList("Audios");
        View row = rows(screen).get(0);
        assertEquals(1, rows(screen).size());
        assertEquals("song.mp3", text(row, R.id.music_title));
        // 2048 bytes show as "2.05 kB": the size is in units of 1000 bytes, and 2048 / 1000 =
        // 2.048 rounds to 2.05.
        assertEquals("2.05 kB", text(row, R.id.music_size));
    }

    @Test
    public void tappingAVideoOpensItWithAChooser() throws Exception {
        saved("trip.mp4", PICTURE);
        AllVideosList screen = savedList("Videos");
        rows(screen).get(0).findViewById(R.id.thumb_img).performClick();
        Intent open = chosen(screen);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/mp4", open.getType());
        // Without the read grant, the app chosen in the chooser could not open the content uri.
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(PICTURE, read(open.getData()));
    }

    @Test
    public void tappingAnAudioOpensItWithAChooser() throws Exception {
        saved("song.mp3", AUDIO);
        AllVideosList screen = savedList("Audios");
        rows(screen).get(0).findViewById(R.id.music_row).performClick();
        Intent open = chosen(screen);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("audio/mp3", open.getType());
        assertArrayEquals(AUDIO, read(open.getData()));
    }

    @Test
    public void deleteConfirmedRemovesTheFileAndItsRow() throws Exception {
        File trip = saved("trip.mp4", PICTURE);
        saved("party.mp4", PICTURE);
        AllVideosList screen = savedList("Videos");
        choose(row(screen, R.id.video_name, "trip.mp4").findViewById(R.id.thumb_img), 0);

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This file will be permanently deleted from the App",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion finishes asynchronously, and the toast marks its end. Checking the file or the
        // rows earlier could catch the list before the change.
        SoundToolsTest.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("File Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(trip.exists());
        assertEquals(List.of("party.mp4"), names(screen, R.id.video_name));
    }

    @Test
    public void makePublicCopiesTheFileIntoThePickedFolder() throws Exception {
        saved("song.mp3", AUDIO);
        File root = folder.newFolder("pictures");
        Uri tree = EverydayToolsTest.pickableFolder(root);
        AllVideosList screen = savedList("Audios");
        choose(rows(screen).get(0), 1);

        EverydayToolsTest.pickFolder(screen, tree);

        File[] copies = root.listFiles();
        assertEquals(1, copies.length);
        // The public copy is named by digits alone, not by the saved file's name, and keeps the
        // .mp3 extension.
        assertTrue(copies[0].getName().matches("\\d+\\.mp3"));
        assertArrayEquals(AUDIO, Files.readAllBytes(copies[0].toPath()));
        assertEquals("File Saved \uD83D\uDDC3\uFE0F", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws Exception {
        savedPicture("cat.jpg");
        AllVideosList screen = savedList("Images");
        choose(rows(screen).get(0).findViewById(R.id.thumb_img), 2);

        Intent send = chosen(screen);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a uri of the app's provider authority, not as a file uri.
        assertEquals("com.galdanex.mobiletoolbox.smarttoolbox.provider", stream.getAuthority());
        assertArrayEquals(Files.readAllBytes(new File(app().getFilesDir(), "cat.jpg").toPath()), read(stream));
    }

    @Test
    public void chipSwitchesTheListToThatKind() throws Exception {
        saved("song.mp3", AUDIO);
        saved("trip.mp4", PICTURE);
        AllVideosList screen = savedList("Audios");
        RecyclerView.Adapter audios = screen.getBinding().recyclerView.getAdapter();
        ((Chip) screen.findViewById(R.id.chipVideos)).performClick();
        // The chip reloads the list with a new adapter. Waiting until the adapter is no longer the
        // audio one keeps names() from reading the old rows.
        SoundToolsTest.await(() -> screen.getBinding().recyclerView.getAdapter() != audios);
        assertEquals(List.of("trip.mp4"), names(screen, R.id.video_name));
    }

    // Rules and error paths of the saved files list.

    @Test
    public void deleteAnsweredNoAndMakePublicCancelledKeepEverything() throws Exception {
        File song = saved("song.mp3", AUDIO);
        File root = folder.newFolder("pictures");
        EverydayToolsTest.pickableFolder(root);
        AllVideosList screen = savedList("Audios");

        choose(rows(screen).get(0), 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(song.exists());
        assertEquals(1, rows(screen).size());

        choose(rows(screen).get(0), 1);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // RESULT_CANCELED with no data stands for the user closing the folder picker without
        // choosing a folder.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(0, root.listFiles().length);
        // Neither answering no nor cancelling the folder picker may show a toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void deletingRowsOneAfterAnotherKeepsListAndFilesInStep() throws Exception {
        saved("a.mp3", AUDIO);
        saved("b.mp3", AUDIO);
        saved("c.mp3", AUDIO);
        AllVideosList screen = savedList("Audios");
        for (String name : List.of("b.mp3", "c.mp3")) {
            // The toast count is taken before each delete. The wait then passes only on this
            // delete's toast, not on the one left from the previous loop pass.
            int before = ShadowToast.shownToastCount();
            choose(row(screen, R.id.music_title, name), 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            SoundToolsTest.await(() -> ShadowToast.shownToastCount() > before);
            assertFalse(new File(app().getFilesDir(), name).exists());
        }
        assertEquals(List.of("a.mp3"), names(screen, R.id.music_title));

        // An image's row goes too: images share the video list.
        savedPicture("cat.jpg");
        savedPicture("dog.jpg");
        AllVideosList images = savedList("Images");
        int before = ShadowToast.shownToastCount();
        choose(row(images, R.id.video_name, "dog.jpg").findViewById(R.id.thumb_img), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SoundToolsTest.await(() -> ShadowToast.shownToastCount() > before);
        assertFalse(new File(app().getFilesDir(), "dog.jpg").exists());
        assertEquals(List.of("cat.jpg"), names(images, R.id.video_name));
    }

    // ---------------------------------------------------------------- Vid->Audio

    /** Serves the picked clip to Robolectric's media extractor with the given tracks. */
    static Uri pickedClip(boolean withAudio) throws Exception {
        // The clip's contents are never read as media, because the transform ignores the
        // descriptor. The file only has to exist so a file uri can point at it.
        File clip = new File(app().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), PICTURE);
        // The transform ignores the descriptor and offset and maps every descriptor the screen
        // opens to the key "picked clip". Whatever uri the picker returns, the extractor then
        // serves the tracks registered under that key.
        DataSource.setFileDescriptorTransform((descriptor, offset) -> "picked clip");
        DataSource source = DataSource.toDataSource("picked clip");
        // The video track is added before the audio track, so the audio track is not the first
        // one. The output holding exactly AUDIO shows the screen picked the audio track and
        // skipped the video one.
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240), PICTURE);
        if (withAudio) {
            ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2), AUDIO);
        }
        return Uri.fromFile(clip);
    }

    /** Taps the video icon and answers the photo picker with the clip (or with nothing). */
    static void pick(AudioFromVideo screen, Uri clip) {
        screen.findViewById(R.id.icon_button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, asked.intent.getAction());
        assertEquals("video/*", asked.intent.getType());
        // With no clip, the result is RESULT_CANCELED with no data, as when the picker is
        // dismissed.
        shadowOf(screen).receiveResult(asked.intent, clip != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                clip != null ? new Intent().setData(clip) : null);
    }

    /** Picks a clip with an audio track and waits for the extraction to show its file. */
    static AudioFromVideo extracted() throws Exception {
        AudioFromVideo screen = Robolectric.setupActivity(AudioFromVideo.class);
        pick(screen, pickedClip(true));
        SoundToolsTest.await(() -> screen.getBinding().contentLayout.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void pickedVideoGivesItsAudioTrackAsAFile() throws Exception {
        AudioFromVideo screen = Robolectric.setupActivity(AudioFromVideo.class);
        pick(screen, pickedClip(true));
        // The progress dialog is taken right after the pick, while it is the latest dialog. The
        // check after the wait is then on that same dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        SoundToolsTest.await(() -> screen.getBinding().contentLayout.getVisibility() == View.VISIBLE);

        assertFalse(progress.isShowing());
        String name = SoundToolsTest.text(screen, R.id.location_address);
        // The name is five groups of digits joined by dashes, as two, two, four, two, two and two
        // digits, followed by .mp3.
        assertTrue(name, name.matches("\\d\\d-\\d\\d-\\d{4}-\\d\\d-\\d\\d-\\d\\d\\.mp3"));
        File audio = new File(screen.getFilesDir(), name);
        assertEquals(audio, screen.selectedFile);
        // The muxer got the audio track's samples and none of the video track's.
        assertArrayEquals(AUDIO, Files.readAllBytes(audio.toPath()));
    }

    @Test
    public void extractedAudioIsNamedByTheHourOfTheDay() throws Exception {
        // afternoon() returns the zone in force before it. The finally block sets that zone back
        // even when the assertion fails, so later tests keep their zone.
        TimeZone zone = ImageToolsTest.afternoon();
        try {
            File audio = extracted().selectedFile;
            // The test passes only if the hour in the name is 13 or more in the afternoon, which
            // needs the hour written on a 24-hour clock.
            assertTrue(audio.getName(), ImageToolsTest.hourOf(audio) >= 13);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void saveOpensTheDocumentPickerAtAudioFiles() throws Exception {
        AudioFromVideo screen = extracted();
        screen.findViewById(R.id.media_action_first).performClick();
        Intent save = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, save.getAction());
        assertEquals("audio/mp3", save.getType());
        assertTrue(save.hasCategory(Intent.CATEGORY_OPENABLE));
    }

    @Test
    public void shareSendsTheExtractedAudio() throws Exception {
        AudioFromVideo screen = extracted();
        screen.findViewById(R.id.media_action_second).performClick();
        Intent send = chosen(screen);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mp3", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(AUDIO, read(send.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void openPlaysTheExtractedAudioWithAChooser() throws Exception {
        AudioFromVideo screen = extracted();
        screen.findViewById(R.id.media_action_third).performClick();
        Intent open = chosen(screen);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("audio/mp3", open.getType());
        assertArrayEquals(AUDIO, read(open.getData()));
    }

    @Test
    public void savedAudiosListsTheExtractedFile() throws Exception {
        AudioFromVideo screen = extracted();
        screen.findViewById(R.id.media_button_a).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllVideosList.class.getName(), next.getComponent().getClassName());
        // The list is built from the intent the screen started, so it gets the same extras,
        // including the kind to list.
        AllVideosList list = Robolectric.buildActivity(AllVideosList.class, next).setup().get();
        SoundToolsTest.await(() -> list.getBinding().recyclerView.getAdapter() != null);
        assertEquals(List.of(screen.selectedFile.getName()), names(list, R.id.music_title));
    }

    // Error paths of Vid->Audio.

    @Test
    public void noVideoPickedSaysNoVideoSelected() {
        AudioFromVideo screen = Robolectric.setupActivity(AudioFromVideo.class);
        pick(screen, null);
        ShadowLooper.idleMainLooper();
        assertEquals("No Video Selected", ShadowToast.getTextOfLatestToast());
        // With no pick, no progress dialog may appear at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, screen.getBinding().contentLayout.getVisibility());
    }

    @Test
    public void videoWithoutAudioOrUnreadableGivesNoFile() throws Exception {
        AudioFromVideo screen = Robolectric.setupActivity(AudioFromVideo.class);
        pick(screen, pickedClip(false));
        SoundToolsTest.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Audio Found", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, screen.getBinding().contentLayout.getVisibility());

        int before = ShadowToast.shownToastCount();
        // No provider serves this authority, so the clip cannot be opened. The screen must show
        // the same toast as for a clip without audio.
        pick(screen, Uri.parse("content://nobody.here/clip.mp4"));
        SoundToolsTest.await(() -> ShadowToast.shownToastCount() > before);
        assertEquals("No Audio Found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.getBinding().contentLayout.getVisibility());
        // No .mp3 file may be left behind by either failed extraction.
        assertEquals(0, screen.getFilesDir().listFiles((dir, name) -> name.endsWith(".mp3")).length);
    }
}
