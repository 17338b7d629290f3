package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Starts the app under Robolectric, which stands in for Android here, and drives it from typed
 * commands (the README lists them), playing the system: it runs the app's services, answers
 * permission requests and other apps' parts, holds widgets and sets off alarms; {@link Phone} is the
 * phone's hardware. After each command it prints the screen's visible texts, new toasts, tones,
 * sounds, speech and notifications, the widgets, and the open popup and dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {MediaEncodeTest.CodecWithInputSurface.class, SensorToolsTest.FixedGeocoder.class, TextToolsTest.DecodedPictures.class, Phone.Speaker.class,
        Phone.Recorder.class, Phone.Player.class})
public class Launcher {
    private static final String PACKAGE = "com.galdanex.mobiletoolbox.smarttoolbox";
    // The screen on top of the stack is the one shown and driven by commands.
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    // Counts already printed, so only what is new since the last command is reported.
    private int toastsSeen;
    private int tonesHeard;
    /** Notifications printed so far: a new one, or one posted again, is printed. */
    private final java.util.Set<android.app.Notification> notificationsSeen = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** Time that waiting skipped over: the wall clock is this far ahead of the real one. */
    private long skipped;
    private long fingerDown;
    // App screens started for a result, waiting to hand it back when they finish.
    private final java.util.Set<Intent.FilterComparison> forResult = new java.util.HashSet<>();
    /** The app's started services, those of them that a screen had bound, and the last start id. */
    private final java.util.Map<android.content.ComponentName, android.app.Service> services = new java.util.HashMap<>();
    private final java.util.Set<android.app.Service> boundOnes = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private int startId;
    /** The widgets on the home screen: id to provider name. */
    private final java.util.Map<Integer, String> widgets = new java.util.LinkedHashMap<>();

    // The properties must be set before JUnitCore starts Robolectric, which reads them then. The
    // exit code is 0 only if the run passed.
    public static void main(String[] args) {
        // Binding one of the app's services creates it and hands over its binder, as the system does.
        System.setProperty("robolectric.bindRealServices", "true");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        System.setProperty("launcher.screen", args.length > 0 ? args[0] : "activity.MainActivity");
        Result result = new JUnitCore().run(Request.method(Launcher.class, "run"));
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String screen = System.getProperty("launcher.screen");
        // A name with a dot is taken from the package, a bare name from its activity package.
        // "MainActivity" and "activity.MainActivity" both give PACKAGE.activity.MainActivity.
        String name = screen.contains(".") ? PACKAGE + "." + screen : PACKAGE + ".activity." + screen;
        // Sounds load as on a device: every media source is a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Phone facts are set before the first screen opens, so its onCreate already sees them.
        phoneFacts();
        Phone.start();
        open(new Intent().setClassName(PACKAGE, name));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reading ends at the end of input, or once the last screen has closed.
        for (String line = in.readLine(); line != null && !screens.isEmpty(); line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                command(line);
            } catch (Exception | Error e) {
                System.out.println("! " + e);
            }
        }
    }

    private void open(Intent intent) throws ReflectiveOperationException, InterruptedException {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the screen through create, start and resume, and makes it visible.
            screens.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            // A class that is found but isn't an Activity fails in asSubclass with a
            // ClassCastException instead.
            throw new IllegalArgumentException("No screen " + intent.getComponent().getClassName());
        }
        settle();
    }

    private void command(String line) throws Exception {
        // At most three pieces, so the text after the name keeps its spaces. "type note hello
        // world" sets "hello world".
        String[] parts = line.split(" ", 3);
        Activity activity = screens.peek().get();
        switch (parts[0]) {
            case "click":
                View target = find(line.substring(6).trim());
                if (target == null) {
                    System.out.println("! nothing to click: " + line.substring(6));
                    return;
                }
                // A tap on a row of an open list (a spinner's drop-down) picks that row.
                if (target.getParent() instanceof AdapterView && !(target.getParent() instanceof android.widget.AbsSpinner)) {
                    AdapterView<?> list = (AdapterView<?>) target.getParent();
                    int position = list.getPositionForView(target);
                    list.performItemClick(target, position, list.getItemIdAtPosition(position));
                    break;
                }
                // A tap on a plain text lands on its nearest clickable parent, as on a screen.
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                break;
            case "type":
                Dialog open = ShadowDialog.getLatestDialog();
                // While a date dialog shows, "type date" fills it rather than a view named "date".
                if (open instanceof DatePickerDialog && open.isShowing() && parts[1].equals("date")) {
                    String[] date = parts[2].split("-");
                    ((DatePickerDialog) open).updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
                    break;
                }
                View field = find(parts[1]);
                if (field instanceof DatePicker) {
                    String[] date = parts[2].split("-");
                    ((DatePicker) field).updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
                    break;
                }
                if (field instanceof android.widget.TimePicker) {
                    String[] time = parts[2].split(":");
                    ((android.widget.TimePicker) field).setHour(Integer.parseInt(time[0]));
                    ((android.widget.TimePicker) field).setMinute(Integer.parseInt(time[1]));
                    break;
                }
                if (field instanceof android.widget.SeekBar) {
                    // A finger goes down on the bar where that value sits and lifts there.
                    android.widget.SeekBar bar = (android.widget.SeekBar) field;
                    int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
                    // Maps the value onto the track between the paddings. Example: width 220,
                    // padding 10 on each side, min 0, max 100, value 25: x = 10 + 200 * 25 / 100 =
                    // 60.
                    float x = bar.getPaddingLeft() + track * (Float.parseFloat(parts[2]) - bar.getMin()) / (bar.getMax() - bar.getMin());
                    long down = android.os.SystemClock.uptimeMillis();
                    // Down and up share one down time and sit at half the bar's height, so the bar
                    // sees one tap.
                    bar.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
                    bar.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
                    break;
                }
                if (field instanceof com.google.android.material.slider.Slider) {
                    ((com.google.android.material.slider.Slider) field).setValue(Float.parseFloat(parts[2]));
                    break;
                }
                if (field instanceof SearchView) {
                    ((SearchView) field).setQuery(parts.length > 2 ? parts[2] : "", false);
                    break;
                }
                // Returning skips settle(), so nothing is printed after this message.
                if (!(field instanceof EditText)) {
                    System.out.println("! no text field " + parts[1]);
                    return;
                }
                ((EditText) field).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "allow":
                // The user allows every runtime permission the app asks for.
                String[] wanted = activity.getPackageManager().getPackageInfo(PACKAGE, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
                shadowOf(activity.getApplication()).grantPermissions(wanted);
                writeSettings(android.app.AppOpsManager.MODE_ALLOWED);
                System.out.println("allowed: every permission the app asks for");
                // A request the screen waits on is answered: all granted.
                for (ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
                        request != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction());
                        request = shadowOf(activity).peekNextStartedActivityForResult()) {
                    shadowOf(activity).getNextStartedActivityForResult();
                    String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
                }
                break;
            case "key":
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + parts[1].toUpperCase());
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            case "wait":
                // Time passes on the app's clock: delayed work, timers, animations and alarms run.
                // Work on background threads (such as video encoding) runs alongside in real time
                // for up to the first 30 seconds; the rest is skipped over, the wall clock with it,
                // stopping at each alarm that comes due.
                long total = (long) (Double.parseDouble(parts[1]) * 1000);
                for (long step = 0; step < Math.min(total, 30000); step += 50) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    ring();
                }
                for (long rest = total - Math.min(total, 30000); rest > 0; ) {
                    // An alarm already overdue gives a negative distance, so the jump is at least
                    // 1 ms and the loop always moves on. With no alarm, nextAlarm is
                    // Long.MAX_VALUE and the whole rest goes in one jump.
                    long step = Math.min(rest, Math.max(1, nextAlarm()));
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step));
                    // Only skipped time is added, because in the real-time steps the wall clock
                    // moved on by itself while sleeping.
                    skipped += step;
                    rest -= step;
                    ring();
                }
                break;
            case "watch":
                // Prints each text the view shows from now on, with the second on the app's clock.
                long start = android.os.SystemClock.uptimeMillis();
                ((android.widget.TextView) view(parts[1])).addTextChangedListener(new android.text.TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
                    @Override public void onTextChanged(CharSequence s, int a, int b, int c) { }
                    @Override public void afterTextChanged(android.text.Editable s) {
                        System.out.printf("  %s at %.1f s: %s%n", parts[1], (android.os.SystemClock.uptimeMillis() - start) / 1000.0, s);
                    }
                });
                break;
            case "touch":
            case "move":
            case "lift":
                // A finger is put down on the view at X Y (in its own pixels) and held there, moved
                // there, or lifted there.
                String[] at = parts[2].split(" ");
                long now = android.os.SystemClock.uptimeMillis();
                // Only "touch" sets the down time. "move" and "lift" reuse it, so the view sees
                // one gesture.
                fingerDown = parts[0].equals("touch") ? now : fingerDown;
                int action = parts[0].equals("touch") ? android.view.MotionEvent.ACTION_DOWN
                        : parts[0].equals("move") ? android.view.MotionEvent.ACTION_MOVE : android.view.MotionEvent.ACTION_UP;
                // The event goes straight to that view, in its own coordinates, not through the
                // window.
                view(parts[1]).dispatchTouchEvent(android.view.MotionEvent.obtain(fingerDown, now, action,
                        Float.parseFloat(at[0]), Float.parseFloat(at[1]), 0));
                break;
            case "scroll":
                scroll(view(parts[1]), parts[2]);
                break;
            case "sensor":
                String[] readings = parts[2].split(" ");
                float[] values = new float[readings.length];
                for (int i = 0; i < values.length; i++) {
                    values[i] = Float.parseFloat(readings[i]);
                }
                Phone.sensor(parts[1], values);
                break;
            case "location":
                Phone.location(parts[1].equals("on"));
                break;
            case "network":
                Phone.network(parts[1]);
                break;
            case "fix":
                String[] fix = line.split(" +");
                Phone.fix(Double.parseDouble(fix[1]), Double.parseDouble(fix[2]), fix.length > 3 ? Float.parseFloat(fix[3]) : 0f,
                        fix.length > 4 ? Float.parseFloat(fix[4]) : 0f);
                break;
            case "address":
                Phone.address(line.substring(8).trim());
                break;
            case "mic":
                Phone.mic(Integer.parseInt(parts[1]));
                break;
            case "frame":
                Phone.frame(activity, new File(parts[1]));
                break;
            case "widget":
                // The app's widget goes on a home screen, in the layout its provider info gives.
                Class<? extends android.appwidget.AppWidgetProvider> provider =
                        Class.forName(PACKAGE + "." + parts[1]).asSubclass(android.appwidget.AppWidgetProvider.class);
                android.content.pm.ActivityInfo receiver = activity.getPackageManager().getReceiverInfo(
                        new android.content.ComponentName(activity, provider), PackageManager.GET_META_DATA);
                android.content.res.XmlResourceParser info = activity.getResources().getXml(
                        receiver.metaData.getInt(android.appwidget.AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
                // Skips to the first start tag, the provider element, to read its initialLayout. A
                // missing attribute gives 0.
                while (info.next() != org.xmlpull.v1.XmlPullParser.START_TAG) {
                    continue;
                }
                // The map keeps insertion order, so widgets are printed and searched in the order
                // they were added.
                widgets.put(shadowOf(android.appwidget.AppWidgetManager.getInstance(activity)).createWidget(provider,
                        info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0)), parts[1]);
                break;
            case "scan":
                // The open scanner reads a code holding this text.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", line.substring(5).trim()));
                activity.finish();
                break;
            case "result":
                // The screen asked another app for something (a picker, a consent): "result ok [FILE ...]"
                // answers with those files, as content to read, or "result cancel" refuses.
                ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
                if (asked == null) {
                    System.out.println("! the screen asked nothing of another app");
                    return;
                }
                String[] words = line.split(" +");
                Intent answer = new Intent();
                // "text" is checked first. Its result is RESULT_OK, since only "cancel" refuses.
                if (words[1].equals("text")) {
                    // A speech recognizer heard these words.
                    answer = Phone.heard(line.substring(line.indexOf("text") + 4).trim());
                } else if (Intent.ACTION_OPEN_DOCUMENT_TREE.equals(asked.intent.getAction()) && words.length > 2) {
                    // The folder picker hands over that folder.
                    answer.setData(EverydayToolsTest.pickableFolder(new File(words[2])));
                } else if (asked.intent.getComponent() != null && asked.intent.getComponent().equals(activity.getSystemService(
                        android.media.projection.MediaProjectionManager.class).createScreenCaptureIntent().getComponent())) {
                    // The screen-capture consent grants a projection.
                    answer = MediaEncodeTest.grantedConsent();
                } else {
                    for (int i = 2; i < words.length; i++) {
                        File file = new File(words[i]);
                        Uri uri = Uri.parse("content://picked.files" + file.getAbsolutePath());
                        if (file.getName().endsWith(".mp4")) {
                            // For Robolectric's media extractor a picked video is a clip whose one audio
                            // track holds the file's bytes; it is read through a file descriptor.
                            org.robolectric.shadows.util.DataSource.setFileDescriptorTransform((fd, offset) -> file.getPath());
                            org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(file.getPath()),
                                    android.media.MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), java.nio.file.Files.readAllBytes(file.toPath()));
                            uri = Uri.fromFile(file);
                        } else {
                            // The bytes are read once, now. Each open gets a new stream over them.
                            byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
                            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(bytes));
                        }
                        ClipData.Item item = new ClipData.Item(uri);
                        // The first file is also the data URI. Every file goes into the clip data,
                        // which has no label and no MIME types.
                        if (answer.getClipData() == null) {
                            answer.setData(uri).setClipData(new ClipData(null, new String[0], item));
                        } else {
                            answer.getClipData().addItem(item);
                        }
                    }
                }
                shadowOf(activity).receiveResult(asked.intent, words[1].equals("cancel") ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
                break;
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                // An open dialog takes the back press before the screen does.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    activity.onBackPressed();
                }
                break;
            case "shot":
                View root = activity.getWindow().getDecorView();
                // At least 1 by 1 pixel, because createBitmap rejects a zero width or height.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(parts[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + parts[1]);
                break;
            default:
                // Unknown commands also skip settle().
                System.out.println("! commands: click NAME|TEXT, type NAME TEXT, type date YYYY-M-D, scroll NAME TEXT, allow, key volume_up, "
                        + "wait SECONDS, watch NAME, touch NAME X Y, move NAME X Y, lift NAME X Y, result ok [FILE ...|DIR]|text WORDS|cancel, "
                        + "scan TEXT, sensor TYPE V1 [V2 ...], location on|off, network wifi|none, fix LAT LON [SPEED [BEARING]], "
                        + "address LINE[;LOCALITY[;COUNTRY_CODE]], mic AMPLITUDE, frame FILE, widget NAME, back, shot FILE.png");
                return;
        }
        settle();
    }

    /** Follows started and finished screens, then prints what shows. */
    private void settle() throws ReflectiveOperationException, InterruptedException {
        // Work the command started in the background (loading a list, say) posts back to the
        // screen: it settles once nothing has come for 100 ms (at most 2 s).
        for (int quiet = 0, i = 0; quiet < 5 && i < 100; i++) {
            // Running a service may post more main-thread work, which may start or stop more
            // services, so both repeat until a pass changes nothing.
            do {
                shadowOf(Looper.getMainLooper()).idle();
            } while (runServices());
            Thread.sleep(20);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
        while (!screens.isEmpty()) {
            Activity activity = screens.peek().get();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(PACKAGE)) {
                ShadowActivity.IntentForResult asked = shadowOf(activity).peekNextStartedActivityForResult();
                // The same Intent object sits in both queues when the screen was started for a
                // result. This records it so its answer goes back to the screen below when it
                // finishes.
                if (asked != null && asked.intent == next) {
                    forResult.add(new Intent.FilterComparison(next));
                }
                // open() calls settle() again, so a chain of screens started one from another is
                // followed to the end.
                open(next);
                return;
            }
            if (next != null) {
                System.out.println("started: " + next);
                Intent shared = next.getParcelableExtra(Intent.EXTRA_INTENT);
                if (Intent.ACTION_CHOOSER.equals(next.getAction()) && shared != null) {
                    System.out.println("  chooser for: " + shared.getAction() + ", type " + shared.getType()
                            + (shared.getData() != null ? ", data " + shared.getData() : "")
                            + (shared.hasExtra(Intent.EXTRA_TEXT) ? ", text " + shared.getStringExtra(Intent.EXTRA_TEXT) : "")
                            + (shared.hasExtra(Intent.EXTRA_STREAM) ? ", stream " + shared.getExtras().get(Intent.EXTRA_STREAM) : ""));
                }
            }
            if (!activity.isFinishing()) {
                break;
            }
            // A finishing screen goes through pause, stop and destroy. The loop then checks the
            // screen now on top.
            screens.pop().pause().stop().destroy();
            // A screen started for a result hands it back to the one below, as on a device.
            if (!screens.isEmpty() && forResult.remove(new Intent.FilterComparison(activity.getIntent()))) {
                shadowOf(screens.peek().get()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                        shadowOf(activity).getResultIntent());
            }
        }
        if (screens.isEmpty()) {
            System.out.println("(the app is closed)");
            return;
        }
        Activity activity = screens.peek().get();
        System.out.println("[" + activity.getClass().getSimpleName() + "]");
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        texts.forEach(text -> System.out.println("  " + text));
        // Several new toasts print only the latest one's text.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        toastsSeen = ShadowToast.shownToastCount();
        int tones = org.robolectric.shadows.ShadowToneGenerator.getPlayedTones().size();
        if (tones > tonesHeard) {
            System.out.println("tones played: " + (tones - tonesHeard));
        }
        tonesHeard = tones;
        List<android.app.Notification> notifications = shadowOf(activity.getSystemService(android.app.NotificationManager.class)).getAllNotifications();
        for (int i = 0; i < notifications.size(); i++) {
            if (!notificationsSeen.add(notifications.get(i))) {
                continue;
            }
            android.os.Bundle extras = notifications.get(i).extras;
            System.out.println("notification: " + extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " | " + extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        }
        Phone.report();
        for (java.util.Map.Entry<Integer, String> widget : widgets.entrySet()) {
            List<String> widgetTexts = new ArrayList<>();
            collect(shadowOf(android.appwidget.AppWidgetManager.getInstance(activity)).getViewFor(widget.getKey()), widgetTexts);
            System.out.println("widget " + widget.getValue() + ": " + String.join(" | ", widgetTexts));
        }
        PopupWindow popup = popup();
        if (popup != null) {
            List<String> popupTexts = new ArrayList<>();
            collect(popup.getContentView(), popupTexts);
            System.out.println("popup: " + String.join(" | ", popupTexts));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("dialog: " + String.join(" | ", dialogTexts));
        }
    }

    private PopupWindow popup() {
        PopupWindow popup = shadowOf(screens.peek().get().getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // App resource ids carry package byte 0x7f in the top 8 bits (0x7f0a0123 >>> 24 is 0x7f).
        // Framework ids, generated ids and NO_ID (-1) get no name.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? name(view) : null;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            // An empty field shows its hint in parentheses.
            if (shown.isEmpty() && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            // An empty text with no id is left out. With an id it is still listed as "id: ", so
            // empty fields stay visible.
            if (!shown.isEmpty() || id != null) {
                texts.add((id != null ? id + ": " : "") + shown);
            }
        } else if (view.getContentDescription() != null) {
            texts.add((id != null ? id + ": " : "") + "[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static String name(View view) {
        try {
            // Null when the id has no entry name, since getResourceEntryName then throws.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A view by id name, else a visible view whose text or description is the given text: in the
     * open popup, the open dialog, the screen, then the widgets. Of several, the one shown on
     * screen, and for a text one that isn't a text field holding it.
     */
    private View find(String key) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> roots = new ArrayList<>();
        if (popup() != null) {
            roots.add(popup().getContentView());
        }
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        Activity activity = screens.peek().get();
        roots.add(activity.getWindow().getDecorView());
        for (int widget : widgets.keySet()) {
            roots.add(shadowOf(android.appwidget.AppWidgetManager.getInstance(activity)).getViewFor(widget));
        }
        // The app's ids are tried first, then the framework's. getIdentifier returns 0 when there
        // is no such name.
        int id = activity.getResources().getIdentifier(key, "id", PACKAGE);
        if (id == 0) {
            id = activity.getResources().getIdentifier(key, "id", "android");
        }
        for (View root : roots) {
            List<View> found = new ArrayList<>();
            if (id != 0) {
                // A search by id also finds hidden views. Only the fallback search by text is
                // limited to visible ones.
                gather(root, id, null, found);
            }
            if (found.isEmpty()) {
                gather(root, 0, key, found);
            }
            View best = null;
            for (View view : found) {
                // The comparison is strict, so of equal ranks the first in tree order wins. The
                // first root with any match wins, so a popup or dialog comes before the screen.
                if (best == null || rank(view) < rank(best)) {
                    best = view;
                }
            }
            if (best != null) {
                return best;
            }
        }
        return null;
    }

    private View view(String key) {
        View found = find(key);
        if (found == null) {
            throw new IllegalArgumentException("no view " + key);
        }
        return found;
    }

    /** Views with that id (any), or visible views showing that text. */
    private static void gather(View view, int id, String key, List<View> found) {
        if (key != null && view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (id != 0 && view.getId() == id || key != null && (view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString())
                || view.getContentDescription() != null && key.equalsIgnoreCase(view.getContentDescription().toString()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                gather(group.getChildAt(i), id, key, found);
            }
        }
    }

    /** Lower is better: shown on screen first, then a view that isn't a text field. */
    private static int rank(View view) {
        // Ranks: 0 on screen and not a field, 1 on screen and a field, 2 off screen and not a
        // field, 3 off screen and a field.
        return (onScreen(view) ? 0 : 2) + (view instanceof EditText ? 1 : 0);
    }

    private static boolean onScreen(View view) {
        // isShown needs every ancestor visible. getGlobalVisibleRect is false when the view is
        // clipped out entirely.
        return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Scrolls the list (or a spinner's open list) until a view showing the text is on screen. */
    private void scroll(View list, String text) {
        // An open spinner's rows live in its popup, so the first scrollable view there is scrolled
        // instead.
        if (list instanceof android.widget.AbsSpinner && popup() != null) {
            list = scrollable(popup().getContentView());
        }
        // Tries downward first, then upward, each for up to 2000 steps or until that end is
        // reached.
        for (int direction : new int[]{1, -1}) {
            for (int i = 0; i < 2000; i++) {
                List<View> found = new ArrayList<>();
                gather(list, 0, text, found);
                for (View view : found) {
                    if (onScreen(view)) {
                        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
                        return;
                    }
                }
                if (!list.canScrollVertically(direction)) {
                    break;
                }
                // Half a list height per step, at least 1 pixel. A list view scrolls by rows
                // through scrollListBy, while other views are moved with scrollBy.
                int by = direction * Math.max(1, list.getHeight() / 2);
                if (list instanceof android.widget.AbsListView) {
                    ((android.widget.AbsListView) list).scrollListBy(by);
                } else {
                    list.scrollBy(0, by);
                }
                // Lets the list lay out the rows that came into view before the next search.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        System.out.println("! no " + text + " in that list");
    }

    // The first view, depth first, that can scroll either way. Null if none can.
    private static View scrollable(View view) {
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Milliseconds until the next alarm the app set, on its clock. */
    private long nextAlarm() {
        // Long.MAX_VALUE when no alarm is set.
        long next = Long.MAX_VALUE;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            next = Math.min(next, dueIn(alarm));
        }
        return next;
    }

    private long dueIn(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Wall-clock alarms (RTC types) are measured from the real wall clock plus the time
        // skipped; others from the app's elapsed clock. Example: an RTC alarm one minute ahead,
        // after 20 s skipped, is due in 40000 ms.
        return alarm.getTriggerAtMs() - (onWallClock(alarm) ? System.currentTimeMillis() + skipped : android.os.SystemClock.elapsedRealtime());
    }

    private static boolean onWallClock(ShadowAlarmManager.ScheduledAlarm alarm) {
        return alarm.getType() == android.app.AlarmManager.RTC || alarm.getType() == android.app.AlarmManager.RTC_WAKEUP;
    }

    /** Alarms whose time has come go off. */
    private void ring() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (dueIn(alarm) <= 0) {
                // Wall-clock alarms are printed as local date and time, the others as their
                // elapsed-clock trigger in ms.
                System.out.println("alarm: " + (!onWallClock(alarm) ? "after " + alarm.getTriggerAtMs() + " ms"
                        : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(alarm.getTriggerAtMs()))));
                alarms().fireAlarm(alarm);
                // Each fired alarm's work runs before the next alarm is checked.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class));
    }

    /**
     * Runs the services the app started, as the system does: created once (or the one already
     * bound), each start handed to onStartCommand; stopService and stopSelf destroy it (a bound
     * one lives on until unbound). Returns whether anything happened.
     */
    private boolean runServices() throws ReflectiveOperationException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        boolean changed = false;
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            // Robolectric lists a bind among the starts: that one isn't a start.
            if (started.getComponent() == null || !started.getComponent().getPackageName().equals(PACKAGE) || isBind(started)) {
                continue;
            }
            android.app.Service service = bound(started.getComponent());
            if (service == null) {
                service = services.get(started.getComponent());
            }
            if (service == null) {
                service = Robolectric.buildService(Class.forName(started.getComponent().getClassName())
                        .asSubclass(android.app.Service.class), started).create().get();
            }
            // A started service that is also the bound instance is remembered, so that end()
            // leaves its destruction to Robolectric's unbind.
            if (service == bound(started.getComponent())) {
                boundOnes.add(service);
            }
            services.put(started.getComponent(), service);
            service.onStartCommand(started, 0, ++startId);
            changed = true;
        }
        for (Intent stopped = shadowOf(app).getNextStoppedService(); stopped != null; stopped = shadowOf(app).getNextStoppedService()) {
            end(stopped.getComponent(), services.remove(stopped.getComponent()));
            changed = true;
        }
        for (java.util.Iterator<java.util.Map.Entry<android.content.ComponentName, android.app.Service>> running = services.entrySet().iterator(); running.hasNext(); ) {
            java.util.Map.Entry<android.content.ComponentName, android.app.Service> entry = running.next();
            if (shadowOf(entry.getValue()).isStoppedBySelf()) {
                running.remove();
                end(entry.getKey(), entry.getValue());
                changed = true;
            } else if (boundOnes.contains(entry.getValue()) && bound(entry.getKey()) != entry.getValue()) {
                // Robolectric destroys a bound service when the last client unbinds.
                running.remove();
            }
        }
        return changed;
    }

    /** A stopped service is destroyed, unless a screen binds it (or bound it: Robolectric destroys it on unbind). */
    private void end(android.content.ComponentName component, android.app.Service service) {
        // Destroys only a service that no screen binds now and that was never bound.
        if (service != null && bound(component) != service && !boundOnes.contains(service)) {
            service.onDestroy();
        }
    }

    /** Robolectric's record of the app's service of that name that a screen has bound, if any. */
    private static Object binding(android.content.ComponentName component) {
        // The field names must match Robolectric's own fields; getField throws if one is missing.
        // The map is read under the same lock that Robolectric's binding code holds.
        Object bindings = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(
                org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()), "realBoundServices");
        synchronized (bindings) {
            return org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getField(bindings, "records").get(component);
        }
    }

    private static android.app.Service bound(android.content.ComponentName component) {
        Object record = binding(component);
        return record == null ? null : org.robolectric.util.ReflectionHelpers.getField(record, "service");
    }

    /** Whether the intent is one a screen bound the service with. */
    private static boolean isBind(Intent intent) {
        Object record = binding(intent.getComponent());
        if (record != null) {
            for (Intent.FilterComparison bind : org.robolectric.util.ReflectionHelpers.<java.util.Map<Intent.FilterComparison, ?>>getField(record, "binders").keySet()) {
                // Compared by toUri(0), which covers action, data, component, categories and
                // extras, so a start with exactly the bind's intent also counts as the bind.
                if (bind.getIntent().toUri(0).equals(intent.toUri(0))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The system settings page's switch that lets the app change system settings. */
    private static void writeSettings(int mode) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), PACKAGE, mode);
    }

    /**
     * What every phone has and Robolectric starts without: an Android ID, the radio firmware
     * version, a back camera, the battery broadcast and the internal shared storage.
     */
    private static void phoneFacts() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The write-settings switch starts off, until "allow" turns it on.
        writeSettings(android.app.AppOpsManager.MODE_ERRORED);
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
                "9774d56d682e549c");
        org.robolectric.shadows.ShadowBuild.setRadioVersion("21C20B686S000C000");
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        // Sticky, so a receiver registered later gets it at once. Level 76 of scale 100 is 76%.
        // Temperature is in tenths of a degree Celsius (29.6 °C) and voltage in millivolts (3.987
        // V).
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 76).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100)
                .putExtra(android.os.BatteryManager.EXTRA_HEALTH, android.os.BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(android.os.BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 296)
                .putExtra(android.os.BatteryManager.EXTRA_VOLTAGE, 3987));
        shadowOf(app.getSystemService(android.os.storage.StorageManager.class)).addStorageVolume(
                new org.robolectric.shadows.StorageVolumeBuilder("primary", new java.io.File("/storage/emulated/0"),
                        "Internal shared storage", android.os.UserHandle.getUserHandleForUid(0), "mounted")
                        .setIsPrimary(true).build());
        // 41 GB free of 128 GB on the default storage.
        shadowOf(app.getSystemService(android.app.usage.StorageStatsManager.class)).setStorageDeviceFreeAndTotalBytes(
                android.os.storage.StorageManager.UUID_DEFAULT, 41_000_000_000L, 128_000_000_000L);
    }
}
