package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import kotlin.jvm.internal.Intrinsics;

import app.camera.DispatchingCallback;

import app.animation.ActivityBrightnessBinding;

import com.journeyapps.barcodescanner.ScanContract;

import app.listeners.QrCodeClickListener;
import app.listeners.SwitchClickListener;

import databinding.ImageToVideoBinding;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.activity.result.ActivityResultLauncher;

import androidx.viewbinding.ViewBindings;
import com.galdanex.mobiletoolbox.smarttoolbox.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * QR screen with generate, scan and share actions, and copy, cut and paste on the text field.
 */
public final class QRCode extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;
    /**
     * Registered as a field initialiser so it exists before the activity starts.
     */
    public final ActivityResultLauncher scanResultLauncher = registerForActivityResult(
            new ScanContract(),
            new DispatchingCallback(17, this)
    );
    public File file;
    public boolean permissionGranted;
    public ImageToVideoBinding binding;

    public final ImageToVideoBinding getBinding() {
        ImageToVideoBinding imageToVideoBinding = this.binding;
        if (imageToVideoBinding != null) {
            return imageToVideoBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_qr_code, null, false);
        // i11 tracks the ID currently being looked up, for the error message at the end.
        int i11 = R.id.button_Generate;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.button_Generate);
        if (button != null) {
            i11 = R.id.button_Scan;
            Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.button_Scan);
            if (button2 != null) {
                i11 = R.id.button_share;
                Button button3 = (Button) ViewBindings.findChildViewById(inflate, R.id.button_share);
                if (button3 != null) {
                    i11 = R.id.edit_text;
                    EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.edit_text);
                    if (editText != null) {
                        i11 = R.id.imgQRCode;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imgQRCode);
                        if (imageView != null) {
                            i11 = R.id.iv_copy;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_copy);
                            if (imageView2 != null) {
                                i11 = R.id.iv_cut;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_cut);
                                if (imageView3 != null) {
                                    i11 = R.id.iv_paste;
                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_paste);
                                    if (imageView4 != null) {
                                        i11 = R.id.iv_social_share;
                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_social_share);
                                        if (imageView5 != null) {
                                            i11 = 2131362667;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362667);
                                            if (textView != null) {
                                                i11 = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                if (toolbar != null) {
                                                    // Fields are filled one by one instead of through a
                                                    // constructor, and every view must be assigned
                                                    // before getBinding is used below.
                                                    ImageToVideoBinding imageToVideoBinding = new ImageToVideoBinding(0);
                                                    imageToVideoBinding.root = (ScrollView) inflate;
                                                    imageToVideoBinding.generateButton = button;
                                                    imageToVideoBinding.scanButton = button2;
                                                    imageToVideoBinding.startScanButton = button3;
                                                    imageToVideoBinding.inputText = editText;
                                                    imageToVideoBinding.resultIcon = imageView;
                                                    imageToVideoBinding.saveButton = imageView2;
                                                    imageToVideoBinding.shareButton = imageView3;
                                                    imageToVideoBinding.pasteImage = imageView4;
                                                    imageToVideoBinding.codeImage = imageView5;
                                                    imageToVideoBinding.resultText = textView;
                                                    imageToVideoBinding.toolbar = toolbar;
                                                    this.binding = imageToVideoBinding;
                                                    setContentView((ScrollView) getBinding().root);
                                                    Window window = getWindow();
                                                    window.clearFlags(67108864);
                                                    window.addFlags(Integer.MIN_VALUE);
                                                    window.getDecorView().setSystemUiVisibility(1024);
                                                    window.setStatusBarColor(0);
                                                    window.setNavigationBarColor(0);
                                                    ((ImageView) getBinding().pasteImage).setOnClickListener(new QrCodeClickListener(this, 0));
                                                    // An empty VM policy replaces any earlier one,
                                                    // dropping all VM checks from this point on.
                                                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                                                    ((Toolbar) getBinding().toolbar).setNavigationOnClickListener(new QrCodeClickListener(this, 1));
                                                    // If the name text reads "..", the QR image is
                                                    // hidden at start.
                                                    if (Intrinsics.areEqual(((TextView) getBinding().resultText).getText().toString(), "..")) {
                                                        ((ImageView) getBinding().resultIcon).setVisibility(View.GONE);
                                                    }
                                                    ActivityBrightnessBinding brightnessBinding = new ActivityBrightnessBinding(this);
                                                    // Passed to the share listener as the permission
                                                    // list it works with.
                                                    String[] cameraPermission = {"android.permission.CAMERA"};
                                                    ((Button) getBinding().scanButton).setOnClickListener(new QrCodeClickListener(this, 2));
                                                    ((Button) getBinding().generateButton).setOnClickListener(new QrCodeClickListener(this, 3));
                                                    ((Button) getBinding().startScanButton).setOnClickListener(new SwitchClickListener(0, this, brightnessBinding, cameraPermission));
                                                    ((ImageView) getBinding().saveButton).setOnClickListener(new QrCodeClickListener(this, 4));
                                                    ((ImageView) getBinding().shareButton).setOnClickListener(new QrCodeClickListener(this, 5));
                                                    ((ImageView) getBinding().resultIcon).setOnClickListener(new QrCodeClickListener(this, 6));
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i11)));
    }
}
