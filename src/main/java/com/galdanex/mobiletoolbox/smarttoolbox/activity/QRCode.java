/*
 * Builds a screen for making and scanning QR codes. onCreate finds eleven required views, stores
 * them in an ImageToVideoBinding and gives each control a QrCodeClickListener built with one of
 * the numbers 0 to 6. The share button is the exception: it gets a SwitchClickListener that
 * carries a camera permission request. Scan results come back through a ScanContract launcher
 * registered when the activity is constructed. The binding's field names do not follow the view
 * IDs, so any change to a listener has to go through the field mapping set up in onCreate.
 */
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
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import androidx.activity.result.ActivityResultLauncher;

import androidx.viewbinding.ViewBindings;
import com.galdanex.mobiletoolbox.smarttoolbox.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public final class QRCode extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;
    /**
     * Registered in a field initializer so it exists before the activity starts; ScanContract
     * comes from the zxing-android-embedded scanner library, and results go to a
     * DispatchingCallback built with 17 and this activity.
     */
    public final ActivityResultLauncher scanResultLauncher = registerForActivityResult(
            new ScanContract(),
            new DispatchingCallback(17, this)
    );
    public File file;
    public boolean permissionGranted;
    public ImageToVideoBinding binding;

    /**
     * Returns the binding set in onCreate and throws an uninitialized-property error if it is
     * called earlier.
     */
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
        View view = getLayoutInflater().inflate(R.layout.activity_qr_code, null, false);
        // missingId tracks the ID currently being looked up, for the error message at the end.
        int missingId = R.id.button_Generate;
        Button generateButton = (Button) ViewBindings.findChildViewById(view, R.id.button_Generate);
        if (generateButton != null) {
            missingId = R.id.button_Scan;
            Button scanButton = (Button) ViewBindings.findChildViewById(view, R.id.button_Scan);
            if (scanButton != null) {
                missingId = R.id.button_share;
                Button shareButton = (Button) ViewBindings.findChildViewById(view, R.id.button_share);
                if (shareButton != null) {
                    missingId = R.id.edit_text;
                    EditText inputText = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text);
                    if (inputText != null) {
                        missingId = R.id.imgQRCode;
                        ImageView qrImage = (ImageView) ViewBindings.findChildViewById(view, R.id.imgQRCode);
                        if (qrImage != null) {
                            missingId = R.id.iv_copy;
                            ImageView copyImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_copy);
                            if (copyImage != null) {
                                missingId = R.id.iv_cut;
                                ImageView cutImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_cut);
                                if (cutImage != null) {
                                    missingId = R.id.iv_paste;
                                    ImageView pasteImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_paste);
                                    if (pasteImage != null) {
                                        missingId = R.id.iv_social_share;
                                        ImageView socialShareImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_social_share);
                                        if (socialShareImage != null) {
                                            // This view is looked up by a raw numeric ID rather
                                            // than an R.id name; missingId holds the same number,
                                            // so the error message still names it.
                                            missingId = 2131362667;
                                            TextView nameText = (TextView) ViewBindings.findChildViewById(view, 2131362667);
                                            if (nameText != null) {
                                                missingId = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                if (toolbar != null) {
                                                    // The fields are filled one by one, and several do
                                                    // not match their IDs: button_share goes to
                                                    // startScanButton, imgQRCode to resultIcon, iv_copy
                                                    // to saveButton, iv_cut to shareButton and
                                                    // iv_social_share to codeImage.
                                                    ImageToVideoBinding imageToVideoBinding = new ImageToVideoBinding(0);
                                                    imageToVideoBinding.root = (ScrollView) view;
                                                    imageToVideoBinding.generateButton = generateButton;
                                                    imageToVideoBinding.scanButton = scanButton;
                                                    imageToVideoBinding.startScanButton = shareButton;
                                                    imageToVideoBinding.inputText = inputText;
                                                    imageToVideoBinding.resultIcon = qrImage;
                                                    imageToVideoBinding.saveButton = copyImage;
                                                    imageToVideoBinding.shareButton = cutImage;
                                                    imageToVideoBinding.pasteImage = pasteImage;
                                                    imageToVideoBinding.codeImage = socialShareImage;
                                                    imageToVideoBinding.resultText = nameText;
                                                    imageToVideoBinding.toolbar = toolbar;
                                                    this.binding = imageToVideoBinding;
                                                    // The content view comes from the binding's root, so
                                                    // every later access goes through the binding
                                                    // fields.
                                                    setContentView((ScrollView) getBinding().root);
                                                    Window window = getWindow();
                                                    // Clears the translucent status flag and lets the
                                                    // content draw under transparent status and
                                                    // navigation bars.
                                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                                    window.setStatusBarColor(0);
                                                    window.setNavigationBarColor(0);
                                                    ((ImageView) getBinding().pasteImage).setOnClickListener(new QrCodeClickListener(this, 0));
                                                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                                                    ((Toolbar) getBinding().toolbar).setNavigationOnClickListener(new QrCodeClickListener(this, 1));
                                                    // Checked once at creation: if the result text reads
                                                    // exactly "..", the result icon is set to GONE and
                                                    // takes no layout space.
                                                    if (Intrinsics.areEqual(((TextView) getBinding().resultText).getText().toString(), "..")) {
                                                        ((ImageView) getBinding().resultIcon).setVisibility(View.GONE);
                                                    }
                                                    // The helper and the camera permission array go to
                                                    // the SwitchClickListener on the share button, which
                                                    // is stored in the startScanButton field.
                                                    ActivityBrightnessBinding permissionHelper = new ActivityBrightnessBinding(this);
                                                    String[] cameraPermission = {"android.permission.CAMERA"};
                                                    ((Button) getBinding().scanButton).setOnClickListener(new QrCodeClickListener(this, 2));
                                                    ((Button) getBinding().generateButton).setOnClickListener(new QrCodeClickListener(this, 3));
                                                    ((Button) getBinding().startScanButton).setOnClickListener(new SwitchClickListener(0, this, permissionHelper, cameraPermission));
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
        // Reached when any lookup returns null; the message gives the resource name of the first
        // view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
