package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.galdanex.mobiletoolbox.smarttoolbox.soundintensity.Speedometer;

import prefs.PrefHelper;

/**
 * View holder shared by several screens' layouts (mic amplifier, sound meter, size chart, country
 * codes, unit converter); each constructor is one screen's set of views, and the fields that screen
 * does not have stay null. Built with only a number it is instead the torch controller of the
 * torch, Morse and widget code: it switches the flash of the first camera that has one.
 */
public final class ConvertBinding {
    public final View root;
    public Toolbar toolbar;

    /** Mic amplifier. */
    public Button button;
    public EditText gainInput;
    public TextView statusText;

    /** Sound meter. */
    public Spinner spinner;
    public Speedometer speedometer;
    public ImageButton recordButton;

    /** Size chart: the two tables, then their titles. */
    public RecyclerView menTable;
    public RecyclerView womenTable;
    public TextView womenTitle;
    public TextView menTitle;

    /** Country codes. */
    public SearchView searchView;
    public ImageView searchIcon;
    public RecyclerView recyclerView;

    /** Unit converter. */
    public Spinner firstSpinner;
    public Spinner secondSpinner;
    public Spinner singleSpinner;
    public EditText inputText;
    public TextView resultText;

    /** Torch controller: set by its owner before the first switch. */
    public CameraManager cameraManager;
    public Context context;
    public PrefHelper prefHelper;
    /** The blink or Morse thread driving the light, if any. */
    public Thread thread;
    /**
     * Volatile because a blink or Morse thread and the main thread both switch the light.
     */
    private volatile boolean torchOn;

    /** Mic amplifier. */
    public ConvertBinding(ConstraintLayout root, Button button, EditText gainInput, TextView statusText,
            Toolbar toolbar, int kind) {
        this.root = root;
        this.button = button;
        this.gainInput = gainInput;
        this.statusText = statusText;
        this.toolbar = toolbar;
    }

    /** Sound meter. */
    public ConvertBinding(LinearLayout root, Spinner spinner, Speedometer speedometer, ImageButton recordButton,
            Toolbar toolbar, int kind) {
        this.root = root;
        this.spinner = spinner;
        this.speedometer = speedometer;
        this.recordButton = recordButton;
        this.toolbar = toolbar;
    }

    /** Size chart. */
    public ConvertBinding(ConstraintLayout root, RecyclerView menTable, RecyclerView womenTable, TextView womenTitle,
            TextView menTitle, int kind) {
        this.root = root;
        this.menTable = menTable;
        this.womenTable = womenTable;
        this.womenTitle = womenTitle;
        this.menTitle = menTitle;
    }

    /** Country codes. */
    public ConvertBinding(ConstraintLayout root, SearchView searchView, ImageView searchIcon,
            RecyclerView recyclerView, Toolbar toolbar, int kind) {
        this.root = root;
        this.searchView = searchView;
        this.searchIcon = searchIcon;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /** Unit converter. */
    public ConvertBinding(LinearLayout root, Spinner firstSpinner, Spinner secondSpinner, EditText inputText,
            TextView resultText, Toolbar toolbar, Spinner singleSpinner) {
        this.root = root;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.inputText = inputText;
        this.resultText = resultText;
        this.toolbar = toolbar;
        this.singleSpinner = singleSpinner;
    }

    /** Torch controller. */
    public ConvertBinding(int kind) {
        // Every other field stays null; set cameraManager and context before any switch or toggle.
        this.root = null;
    }

    /** Switches the light on. */
    public void turnOn() {
        setTorch(true);
    }

    /** Switches the light off. */
    public void turnOff() {
        setTorch(false);
    }

    /** Stops the blink or Morse thread, then switches the light off. */
    public void stop() {
        // Read once into a local, so a concurrent change cannot null it between the check and the
        // interrupt.
        Thread current = thread;
        if (current != null) {
            // Interrupting does not wait for the thread to end.
            current.interrupt();
        }
        turnOff();
    }

    /** Stops Morse playback: the same as stop(). */
    public void stopMorse() {
        stop();
    }

    /** Flips the light and shows the matching flash icon on the given view. */
    public void toggleIcon(ImageView icon) {
        // Flips the last state this object set, not the device's, so a change made elsewhere goes
        // unseen.
        boolean on = !torchOn;
        setTorch(on);
        // Posted, so the icon changes on the view's UI thread even when called from another
        // thread.
        icon.post(() -> icon.setImageDrawable(context.getDrawable(on ? R.drawable.ic_flash_on : R.drawable.ic_flash_off)));
    }

    private void setTorch(boolean on) {
        try {
            String cameraId = flashCameraId();
            // With no flash camera nothing is switched, but the recorded state still changes.
            if (cameraId != null) {
                cameraManager.setTorchMode(cameraId, on);
            }
            // Reached only when nothing threw; after a CameraAccessException the old state stays.
            torchOn = on;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private String flashCameraId() throws CameraAccessException {
        // Looked up on every switch; the first camera with a flash is used.
        for (String cameraId : cameraManager.getCameraIdList()) {
            Boolean hasFlash = cameraManager.getCameraCharacteristics(cameraId)
                    .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            // A missing key (null) counts as no flash.
            if (Boolean.TRUE.equals(hasFlash)) {
                return cameraId;
            }
        }
        return null;
    }
}
