package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The home list: its tools, list/grid, search, menu and the card that opens each tool. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Prefix joined to each class name in TOOLS, so "activity.Leveler" is checked as the full
     * class name under this package.
     */
    private static final String P = "com.galdanex.mobiletoolbox.smarttoolbox.";
    /**
     * Pairs of card title and class name under P, in the order the adapter lists them. The card
     * test walks this array by adapter position, so reordering either side breaks it.
     */
    private static final String[][] TOOLS = {
        {"Sound Level", "activity.SoundIntensity"}, {"Converter", "converter.ConvertNew"},
        {"Frequency", "activity.Frequency"}, {"Bob Pendulum", "activity.BobPendulam"},
        {"Mic", "activity.MicActivity"}, {"Location", "activity.MyLocation"},
        {"Math Solutions", "activity.MathSolutions"}, {"Leveler", "activity.Leveler"},
        {"Img->Video", "activity.ImageToVideo"}, {"Binary's", "activity.BinaryActivity"},
        {"Text To Speech", "activity.TextToSpeech"}, {"Pedometer", "pedometer.Pedometer"},
        {"Compass", "compass.CompassActivity"}, {"Torch", "sos.Sos"}, {"Morse", "activity.MorseCode"},
        {"BMI", "activity.BMICalculator"}, {"EMI", "activity.EMICalculator"},
        {"Fuel Cost", "activity.FuelCalculator"}, {"Currency Converter", "activity.CurrencyConverter"},
        {"Country Codes", "activity.CountryCodes"}, {"Dice", "activity.DiceActivity"},
        {"Your Age", "activity.AgeCalculator"}, {"Color Picker", "activity.ColorPicker"},
        {"Logic Gates", "activity.LogicGatesActivity"}, {"Color Detector", "activity.ColorDetector"},
        {"Device Info", "activity.DeviceInfo"}, {"Word Count", "activity.WordCount"},
        {"Metal Detect", "activity.MetalDetector"}, {"QR", "activity.QRCode"},
        {"Aspects Ratio", "activity.AspectsRatiosActivity"}, {"Reminder", "reminder.Remind"},
        {"Hidden Recorder", "activity.HiddenRecorder"}, {"Magnifier", "activity.MagnifierActivity"},
        {"Image Resize", "activity.ImageCompressor"}, {"World Clock", "activity.WorldClock"},
        {"Motion Detector", "activity.Accelerometer"}, {"Screen Recorder", "activity.ScreenRecorder"},
        {"Voice Recorder", "activity.VoiceRecorder"}, {"Secret", "secret.SecretMessage"},
        {"Painting", "activity.PaintActivity"}, {"Calculator", "activity.CalculatorActivity"},
        {"Piano", "piano.PianoActivity"}, {"Metronome", "metronome.Metronome"},
        {"Periods Tracker", "periodtracker.PeriodTracker"}, {"Speedometer", "speedometer.SpeedometerActivity"},
        {"Password", "password.PasswordGenActivity"}, {"Periodic Table", "activity.PeriodicTable"},
        {"Sizes", "activity.SizeChart"}, {"Brightness", "activity.Brightness"},
        {"Science Tools", "activity.ActivityScience"}, {"Vid->Audio", "activity.AudioFromVideo"},
        {"Meditation", "meditation.Meditation"}, {"Retirement Calculator", "activity.RetirementCalculator"},
        {"Counter", "activity.Counter"},
    };

    /**
     * setup() runs the activity through create, start and resume, so binding, adapter and layout
     * managers exist before a test touches them.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static List<String> shownNames(MainActivity home) {
        RecyclerView list = home.binding.categoryList;
        // A RecyclerView only creates children for the area it lays out. A 100000 px tall layout
        // makes every card a child, so getChildCount() counts the whole list and not just one
        // screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Names come back in layout order, which for this list is adapter order.
            names.add(((TextView) list.getChildAt(i).findViewById(0x7f0a0364)).getText().toString());
        }
        return names;
    }

    @Test
    public void listShowsEveryToolAndEachCardOpensItsScreen() {
        MainActivity home = start();
        assertEquals(TOOLS.length, shownNames(home).size());
        for (int i = 0; i < TOOLS.length; i++) {
            // This only finds a holder because shownNames just laid out every position. Without
            // that layout it returns null.
            View card = home.binding.categoryList.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(TOOLS[i][0], ((TextView) card.findViewById(0x7f0a0364)).getText().toString());
            // The click goes to a different view in the card than the title.
            card.findViewById(0x7f0a00c8).performClick();
            // getNextStartedActivity() removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent started = shadowOf(home).getNextStartedActivity();
            // The tool name is the failure message, so a mismatch names the card that opened the
            // wrong screen.
            assertEquals(TOOLS[i][0], P + TOOLS[i][1], started.getComponent().getClassName());
        }
    }

    @Test
    public void toggleSwitchesBetweenListAndGrid() {
        MainActivity home = start();
        home.binding.layoutToggle.performClick();
        assertSame(home.gridLayoutManager, home.binding.categoryList.getLayoutManager());
        assertEquals("Grid", home.adapter.layout);
        // The grid must still hold every tool, not only the list.
        assertEquals(TOOLS.length, shownNames(home).size());
        home.binding.layoutToggle.performClick();
        assertSame(home.linearLayoutManager, home.binding.categoryList.getLayoutManager());
        assertEquals("List", home.adapter.layout);
    }

    @Test
    public void searchShowsMatchingToolsHighlightedAndCloseRestoresTheList() {
        MainActivity home = start();
        home.binding.search.performClick();
        assertEquals(View.VISIBLE, home.binding.searchView.getVisibility());
        // An upper-case query still matches, so the filter ignores case. Matches keep TOOLS order.
        home.binding.searchView.setQuery("CALC", false);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Calculator", "Retirement Calculator"), shownNames(home));
        // Child 1 is "Retirement Calculator", where the match sits mid-name and not at the start.
        TextView title = home.binding.categoryList.getChildAt(1).findViewById(0x7f0a0364);
        Spanned name = (Spanned) title.getText();
        TextAppearanceSpan[] spans = name.getSpans(0, name.length(), TextAppearanceSpan.class);
        assertEquals(1, spans.length);
        // The span covers the name's own letters "Calc", not the query's "CALC".
        assertEquals("Calc", name.subSequence(name.getSpanStart(spans[0]), name.getSpanEnd(spans[0])).toString());
        // The query is cleared before the close button is pressed. The button is the platform's
        // own, looked up by name.
        home.binding.searchView.setQuery("", false);
        home.binding.searchView.findViewById(home.getResources().getIdentifier("android:id/search_close_btn", null, null)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, home.binding.searchView.getVisibility());
        assertEquals(TOOLS.length, shownNames(home).size());
    }

    @Test
    public void menuOffersFeedbackPrivacyRateAndAbout() {
        MainActivity home = start();
        String[][] items = {{"Feedback", Intent.ACTION_CHOOSER}, {"Privacy policy", Intent.ACTION_VIEW}, {"Rate", Intent.ACTION_VIEW}};
        for (String[] item : items) {
            home.binding.menuButton.performClick();
            ShadowLooper.idleMainLooper();
            PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            clickText(popup.getContentView(), item[0]);
            assertTrue(!popup.isShowing());
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(item[1], started.getAction());
            if (item[0].equals("Feedback")) {
                Intent mail = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals("mailto:", mail.getDataString());
            } else if (item[0].equals("Rate")) {
                assertEquals("market://details?id=" + home.getPackageName(), started.getDataString());
            } else {
                assertTrue(started.getDataString().startsWith("https://"));
            }
        }
        home.binding.menuButton.performClick();
        ShadowLooper.idleMainLooper();
        clickText(shadowOf(home.getApplication()).getLatestPopupWindow().getContentView(), "About");
        Dialog about = ShadowDialog.getLatestDialog();
        assertNotNull(about);
        assertTrue(about.isShowing());
    }

    /**
     * Clicks the parent of the matching text, since the row and not its label takes the click. The
     * walk goes on after a match, so every row with that label is clicked.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            ((View) root.getParent()).performClick();
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                clickText(group.getChildAt(i), text);
            }
        }
    }
}
