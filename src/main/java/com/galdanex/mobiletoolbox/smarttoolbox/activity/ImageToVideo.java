/*
 * Builds the image-to-video screen. The constructor registers two result launchers, each reporting
 * to its own ImageToVideoCallback: one picks several photos or videos, and one starts another
 * activity for a result. onCreate inflates the layout, verifies that each required child view
 * exists and fills an ImageToVideoBinding by hand. It then shows the screen edge to edge and wires
 * click listeners for the toolbar navigation, the images button and the image view. The binding
 * field is the shared state, so getBinding works only after onCreate has assigned it.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import androidx.activity.result.contract.ActivityResultContracts;

import conversion.ConversionProgressDialog;

import app.listeners.ImageToVideoCallback;
import app.listeners.ImageToVideoClickListener;

import databinding.ImageToVideoBinding;

import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class ImageToVideo extends AppCompatActivity {
    /**
     * Backs the videoTrackIndex property through the Kotlin notNull delegate, which throws
     * IllegalStateException if the property is read before a value has been stored.
     */
    public final ReadWriteProperty videoTrackIndexDelegate = Delegates.INSTANCE.notNull();
    /**
     * Registered once in the constructor; launching it opens the multiple-item visual media
     * picker.
     */
    public final ActivityResultLauncher videoPicker;
    /**
     * Uses a plain StartActivityForResult contract, so whoever launches it must supply the full
     * Intent.
     */
    public final ActivityResultLauncher imagePicker;
    public ImageToVideoBinding binding;
    public File videoFile;
    /**
     * Assigned in onCreate once the binding is in place, so it is null before that point.
     */
    public ConversionProgressDialog videoConverter;

    public static final KProperty[] properties = {
            new PropertyReference1Impl(ImageToVideo.class, "videoTrackIndex", "getVideoTrackIndex()I", 0)
    };

    /**
     * AndroidX requires result launchers to be registered before the activity reaches STARTED, so
     * both are created here rather than in onCreate.
     */
    public ImageToVideo() {
        super();

        // When the system photo picker is available, the selection cap is the platform limit from
        // MediaStore.getPickImagesMaxLimit(); otherwise it is Integer.MAX_VALUE, which is
        // effectively unlimited.
        this.videoPicker = this.registerForActivityResult(
                new ActivityResultContracts.PickMultipleVisualMedia(
                        ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()
                                ? MediaStore.getPickImagesMaxLimit() : Integer.MAX_VALUE),
                new ImageToVideoCallback(this, 0)
        );
        // Uses the same callback class as the picker but passes 1 instead of 0, so each launcher
        // gets its own tagged instance.
        this.imagePicker = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ImageToVideoCallback(this, 1)
        );
    }

    /**
     * Returns the binding that onCreate set. Before that, Intrinsics throws
     * UninitializedPropertyAccessException naming binding, so the throw null after it is never
     * reached.
     */
    public final ImageToVideoBinding getBinding() {
        var current = this.binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, so the returned view is the layout's own root;
        // it is later cast to ConstraintLayout and passed to setContentView.
        View view = this.getLayoutInflater().inflate(2131558455, null, false);

        // Look up every required child view; the first one missing is reported below
        int id = 2131361932;
        // id is updated before every lookup, so when a lookup returns null the failure message
        // reports that lookup's id. For example, a missing second button leaves id at 2131361933.
        Button firstButton = (Button) ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = 2131361933;
            Button secondButton = (Button) ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                id = 2131361936;
                Button thirdButton = (Button) ViewBindings.findChildViewById(view, id);
                if (thirdButton != null) {
                    id = 2131361956;
                    Button fourthButton = (Button) ViewBindings.findChildViewById(view, id);
                    if (fourthButton != null) {
                        id = 2131362252;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = 2131362256;
                            // These two image views and the two LinearLayouts below are only
                            // checked for presence; none of them is stored in the binding.
                            if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                id = 2131362275;
                                if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                    id = 2131362279;
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                        id = 2131362281;
                                        if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                            id = 2131362285;
                                            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                            if (contentLayout != null) {
                                                id = 2131362651;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView != null) {
                                                    id = 2131362754;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                    if (toolbar != null) {
                                                        id = 2131362772;
                                                        TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (firstLabel != null) {
                                                            id = 2131362776;
                                                            TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (secondLabel != null) {
                                                                id = 2131362777;
                                                                TextView thirdLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (thirdLabel != null) {
                                                                    ConstraintLayout rootView = (ConstraintLayout) view;
                                                                    // The binding is filled field by field and must be
                                                                    // assigned to this.binding before getBinding is
                                                                    // called on the following lines, or that call would
                                                                    // throw.
                                                                    ImageToVideoBinding viewBinding = new ImageToVideoBinding(0);
                                                                    viewBinding.rootView = rootView;
                                                                    viewBinding.firstButton = firstButton;
                                                                    viewBinding.secondButton = secondButton;
                                                                    viewBinding.folderButton = thirdButton;
                                                                    viewBinding.imagesButton = fourthButton;
                                                                    viewBinding.imageView = imageView;
                                                                    viewBinding.contentLayout = contentLayout;
                                                                    viewBinding.fileNameText = textView;
                                                                    viewBinding.toolbar = toolbar;
                                                                    viewBinding.openWithText = firstLabel;
                                                                    viewBinding.openFolderText = secondLabel;
                                                                    viewBinding.shareText = thirdLabel;
                                                                    this.binding = viewBinding;
                                                                    this.setContentView((ConstraintLayout) this.getBinding().rootView);

                                                                    // Draw edge to edge behind transparent system bars
                                                                    Window window = this.getWindow();
                                                                    // The status and navigation bar colours only take
                                                                    // effect when FLAG_TRANSLUCENT_STATUS is cleared and
                                                                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so these
                                                                    // two steps come before the colour calls.
                                                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                                                    // 0 is a fully transparent ARGB colour, so the
                                                                    // layout shows through both bars.
                                                                    window.setStatusBarColor(0);
                                                                    window.setNavigationBarColor(0);

                                                                    ImageToVideoBinding current = this.getBinding();
                                                                    // One listener class serves three views here; it
                                                                    // receives 0 for the toolbar navigation, 1 for the
                                                                    // images button and 2 for the image view.
                                                                    View.OnClickListener listener = new ImageToVideoClickListener(this, 0);
                                                                    ((Toolbar) current.toolbar).setNavigationOnClickListener(listener);
                                                                    // Assigned only at this point, so videoConverter is
                                                                    // still null earlier in onCreate.
                                                                    this.videoConverter = new ConversionProgressDialog(this);
                                                                    current = this.getBinding();
                                                                    listener = new ImageToVideoClickListener(this, 1);
                                                                    ((Button) current.imagesButton).setOnClickListener(listener);
                                                                    current = this.getBinding();
                                                                    listener = new ImageToVideoClickListener(this, 2);
                                                                    ((ImageView) current.imageView).setOnClickListener(listener);
                                                                    // Returning here skips the error path below, which
                                                                    // runs only when one of the lookups failed.
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the id of the failed lookup into a readable resource name for the
        // message, so layout mismatches fail fast instead of leaving a partial binding.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
