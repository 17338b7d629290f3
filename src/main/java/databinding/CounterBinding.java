package databinding;

import static databinding.RequiredViews.required;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View holder of the counter screen: three panes (tally counter, stopwatch, countdown timer)
 * switched by the bottom navigation. Field names are the ones the screen and its listeners use.
 */
public final class CounterBinding {
    public final View root;
    public final Toolbar toolbar;
    public final BottomNavigationView bottomNavigation;
    /**
     * These are the three pane containers the bottom navigation switches between; all three are
     * plain Views.
     */
    public final View lapLayout;
    public final View stopwatchLayout;
    public final View timerLayout;

    /** Tally counter: count, plus (startButton), minus (pauseButton), reset and the toggles. */
    public final TextView countText;
    public final Button startButton;
    public final Button pauseButton;
    public final Button countResetButton;
    /**
     * Each toggle pairs an image view with an ImageView toggle, for vibration and then for sound.
     */
    public final View imageVibrate;
    public final ImageView vibrationToggle;
    public final View imageSound;
    public final ImageView soundToggle;
    /** Opens the floating timer. */
    public final ImageView imageReset;

    /** Stopwatch. */
    public final Chronometer chronometer;
    public final View pulseView;
    public final TextView startStopText;
    /**
     * Plain View, so only generic View calls work on it without a cast.
     */
    public final View stopwatchStopButton;
    /** Resets the stopwatch; shown only while it is stopped. */
    public final Button resetButton;
    /**
     * Plain View grouping the stopwatch controls.
     */
    public final View timerControls;
    /** Saves a lap. */
    public final ImageView imageTap;
    public final LinearLayout lapContainer;

    /** Countdown timer. */
    public final NumberPicker minutesPicker;
    public final NumberPicker secondsPicker;
    public final TextView selectedTimeText;
    public final TextView timerText;

    /**
     * Private, so only inflate builds it; all twenty-six views of the three panes are taken by id
     * under one inflated root, so every pane's views exist whichever pane is shown.
     */
    private CounterBinding(View root) {
        this.root = root;
        this.toolbar = required(root, R.id.toolbar);
        this.bottomNavigation = required(root, R.id.bottomNavigation);
        this.lapLayout = required(root, R.id.lapLayout);
        this.stopwatchLayout = required(root, R.id.stopwatchLayout);
        this.timerLayout = required(root, R.id.timerLayout);
        this.countText = required(root, R.id.countText);
        this.startButton = required(root, R.id.startButton);
        this.pauseButton = required(root, R.id.pauseButton);
        this.countResetButton = required(root, R.id.countResetButton);
        this.imageVibrate = required(root, R.id.imageVibrate);
        this.vibrationToggle = required(root, R.id.vibrationToggle);
        this.imageSound = required(root, R.id.imageSound);
        this.soundToggle = required(root, R.id.soundToggle);
        this.imageReset = required(root, R.id.imageReset);
        this.chronometer = required(root, R.id.chronometer);
        this.pulseView = required(root, R.id.pulseView);
        this.startStopText = required(root, R.id.startStopText);
        this.stopwatchStopButton = required(root, R.id.stopwatchStopButton);
        this.resetButton = required(root, R.id.resetButton);
        this.timerControls = required(root, R.id.timerControls);
        this.imageTap = required(root, R.id.imageTap);
        this.lapContainer = required(root, R.id.lapContainer);
        this.minutesPicker = required(root, R.id.minutesPicker);
        this.secondsPicker = required(root, R.id.secondsPicker);
        this.selectedTimeText = required(root, R.id.selectedTimeText);
        this.timerText = required(root, R.id.timerText);
    }

    /** Inflates the counter screen. */
    public static CounterBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller attaches root, for example as the
        // content view.
        return new CounterBinding(inflater.inflate(R.layout.counter, null, false));
    }
}
