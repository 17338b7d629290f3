package app.animation;

import static databinding.RequiredViews.required;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * View holder of the light meter, the screen light, the info-list row and the Morse screen; each
 * constructor fills one of them and the fields another one has stay null. Built with an Activity it
 * is instead that activity's runtime-permission helper.
 */
public final class ActivityBrightnessBinding {
    /** Class-wide token the light meter reads before it builds its binding. */
    public static final Object SHARED = new Object();

    /**
     * Shared by all instances, so each registration gets a distinct key.
     */
    private static final AtomicInteger NEXT_REQUEST = new AtomicInteger();

    public final View root;
    public Toolbar toolbar;

    /** Light meter. */
    public ProgressBar progressBar;
    public TextView valueText;

    /** Screen light. */
    public RelativeLayout rootLayout;
    public RecyclerView recyclerView;

    /** Info-list row. */
    public TextView primaryText;
    public TextView secondaryText;

    /** Morse screen. */
    public ImageView morseSwitchButton;
    public EditText codeInput;

    /** Permission helper. */
    private final Activity activity;

    /** Light meter. */
    public ActivityBrightnessBinding(LinearLayout root, ProgressBar progressBar, Toolbar toolbar, TextView valueText,
            int kind) {
        this.root = root;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.valueText = valueText;
        this.activity = null;
    }

    /** Screen light: the root layout is both the root and the layout the colour is painted on. */
    public ActivityBrightnessBinding(RelativeLayout root, RecyclerView recyclerView, RelativeLayout rootLayout,
            int kind, boolean unused) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.activity = null;
    }

    /** One row of the info list. */
    public ActivityBrightnessBinding(LinearLayout root, TextView primaryText, TextView secondaryText, int kind,
            boolean unused) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.activity = null;
    }

    /** Runtime-permission helper of the given activity. */
    public ActivityBrightnessBinding(Activity activity) {
        // No root; only the permission methods make sense on this instance.
        this.root = null;
        this.activity = activity;
    }

    private ActivityBrightnessBinding(View root) {
        this.root = root;
        this.toolbar = required(root, R.id.toolbar);
        this.codeInput = required(root, R.id.codeInput);
        this.morseSwitchButton = required(root, R.id.morseSwitchButton);
        this.activity = null;
    }

    /** Inflates the Morse screen. */
    public static ActivityBrightnessBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches root itself.
        View root = inflater.inflate(R.layout.activity_morse, null, false);
        return new ActivityBrightnessBinding(root);
    }

    /** True when every one of the permissions is granted. */
    public boolean hasPermissions(String[] permissions) {
        // An empty array counts as all granted.
        for (String permission : permissions) {
            // Needs an instance built with an Activity; the view constructors leave activity null.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions and hands the result map (permission to granted) to the callback
     * when it is an ActivityResultCallback or a Kotlin function of one argument.
     */
    @SuppressWarnings("unchecked")
    public void requestPermissions(String[] permissions, Object callback) {
        // A callback of any other type, or null, is ignored, but the request still runs.
        launch(permissions, result -> {
            if (callback instanceof ActivityResultCallback) {
                ((ActivityResultCallback<Map<String, Boolean>>) callback).onActivityResult(result);
            } else if (callback instanceof Function1) {
                ((Function1<Map<String, Boolean>, ?>) callback).invoke(result);
            }
        });
    }

    /** Asks for the permissions and runs onGranted once all of them are granted. */
    public void request(String[] permissions, Function0<Unit> onGranted) {
        launch(permissions, result -> {
            // Rechecks the current state of every permission instead of reading the result map.
            if (hasPermissions(permissions)) {
                onGranted.invoke();
            }
        });
    }

    private void launch(String[] permissions, ActivityResultCallback<Map<String, Boolean>> callback) {
        // Without a result registry the request goes through ActivityCompat with code 0, and the
        // callback is never called.
        if (!(activity instanceof ComponentActivity)) {
            ActivityCompat.requestPermissions(activity, permissions, 0);
            return;
        }
        // This register overload is not tied to a lifecycle, so the launcher must unregister
        // itself, which the callback does first.
        ActivityResultRegistry registry = ((ComponentActivity) activity).getActivityResultRegistry();
        // The callback needs its own launcher, which exists only once register returns; the
        // reference bridges that gap.
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(registry.register("permissions#" + NEXT_REQUEST.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get().unregister();
                    callback.onActivityResult(result);
                }));
        // Launched only after set, so launcher.get() in the callback is not null.
        launcher.get().launch(permissions);
    }
}
