/*
 * Runs a drawing screen where the user draws on a DrawingView, picks a colour from a sideways list
 * and a stroke size from a seek bar, and uses clear, save and back controls that all land in
 * onClick. Clear resets the view's stroke state and redraws an empty bitmap. Save first compares
 * the drawing with a blank bitmap of the background colour and shows a toast if they match;
 * otherwise it opens a confirmation dialog. saveImageResult takes an ActivityResult holding a
 * document-tree URI, writes the drawing there as a JPEG and closes the activity. Everything that
 * reads getBinding must run after onCreate builds the binding.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import kotlin.jvm.internal.Intrinsics;

import app.camera.NoticeToastTask;
import app.camera.DispatchingCallback;
import app.camera.BrightnessValueListener;

import utils.ToastUtils;
import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.SeekBarListener;
import app.listeners.PaintClickListener;
import app.listeners.DialogButtonListener;

import app.adapters.MixedListAdapter;

import bindings.ToolScreenBinding;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import androidx.viewbinding.ViewBindings;
import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.galdanex.mobiletoolbox.smarttoolbox.views.DrawingView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.documentfile.provider.DocumentFile;

import conversion.ConversionProgressDialog;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Acts as the click listener for its own clear, save and back controls, so onClick tells them
 * apart by view ID.
 */
public final class PaintActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * Set once in onCreate after every required view is found; getBinding throws if it is read
     * before then.
     */
    public ToolScreenBinding binding;
    /**
     * Registered in a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires; results go to a DispatchingCallback built with 16 and this activity.
     */
    public final ActivityResultLauncher imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new DispatchingCallback(16, this)
    );

    /**
     * Static helper that takes the activity explicitly; it fails fast on a null activity, then
     * closes it.
     */
    public static void finishActivity(PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    // Writes the drawing as a JPEG into the document tree the user picked
    public static void saveImageResult(PaintActivity activity, ActivityResult result) throws FileNotFoundException {
        FileOutputStream outputStream;
        FileDescriptor fd;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A cancelled or empty result does nothing and leaves the activity open.
        if (result != null && result.getResultCode() == RESULT_OK) {
            // The picked tree URI comes from the returned intent; checkNotNull throws if the
            // result carries no intent.
            Intent intent = result.getData();
            Intrinsics.checkNotNull(intent);
            Uri treeUri = intent.getData();
            ContentResolver treeResolver = activity.getContentResolver();
            Uri grantedUri = intent.getData();
            Intrinsics.checkNotNull(grantedUri);
            // Persisting the read and write grant keeps access to the tree after this process ends.
            treeResolver.takePersistableUriPermission(grantedUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intrinsics.checkNotNull(treeUri);
            // A tree URI is not itself a document, so a document URI is built from the tree's root
            // document ID to serve as the parent of the new file.
            Uri rootDocumentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
            // The name is the current time in milliseconds plus .jpg, for example 12345.jpg; the
            // copied one-element array just passes that single value to %d.
            String fileName = String.format("%d.jpg", Arrays.copyOf(new Object[]{Long.valueOf(System.currentTimeMillis())}, 1));
            Uri uri = null;
            try {
                // Any failure leaves uri null, and documentFile below is then null too.
                uri = DocumentsContract.createDocument(activity.getContentResolver(), rootDocumentUri, "image/jpg", fileName);
            } catch (Exception unused) {
            }
            DocumentFile documentFile = uri != null ? DocumentFile.fromSingleUri(activity, uri) : null;
            ContentResolver contentResolver = activity.getContentResolver();
            // checkNotNull throws a NullPointerException here when createDocument failed, so a
            // failed create never reaches the write.
            Intrinsics.checkNotNull(documentFile);
            // Mode "w" opens the new document for writing through a file descriptor.
            ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(documentFile.getUri(), "w");
            Bitmap signatureBitmap = ((DrawingView) activity.getBinding().drawingView).getSignatureBitmap();
            try {
                Intrinsics.checkNotNull(descriptor);
                fd = descriptor.getFileDescriptor();
                outputStream = new FileOutputStream(fd);
                // Quality 100 is the top of the 0 to 100 JPEG quality range.
                signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                // The notice is posted to the main thread through runOnUiThread, because UI work
                // must run there.
                activity.runOnUiThread(new NoticeToastTask(20, activity));
                // The stream is flushed and closed before finish, so the file is complete when the
                // screen closes.
                outputStream.flush();
                outputStream.close();
                activity.finish();
            } catch (IOException e) {
                // Flush or close failures are rethrown unchecked, which ends the save before
                // finish and leaves the activity open.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Returns the binding made in onCreate and throws an uninitialized-property error while it is
     * still null.
     */
    public final ToolScreenBinding getBinding() {
        ToolScreenBinding toolScreenBinding = this.binding;
        if (toolScreenBinding != null) {
            return toolScreenBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onBackPressed() {
        // The base class handles back first, and finish is then called as well, so the screen
        // closes.
        super.onBackPressed();
        super.finish();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The checks below are separate ifs, not an else chain; only the Save ID gets past the
        // early return.
        Intrinsics.checkNotNullParameter(v, "v");
        if (v.getId() == R.id.btnClear) {
            // Clearing drops the three tracked points and zeroes velocity and width so the next
            // stroke starts fresh, then rebuilds the bitmap at the view's current bounds.
            DrawingView drawingView = (DrawingView) getBinding().drawingView;
            drawingView.latestPoint = null;
            drawingView.middlePoint = null;
            drawingView.oldestPoint = null;
            drawingView.velocity = 0.0f;
            drawingView.currentWidth = 0.0f;
            drawingView.resetBitmap(drawingView.left, drawingView.top, drawingView.right, drawingView.bottom);
            // postInvalidate schedules a redraw so the emptied bitmap shows.
            drawingView.postInvalidate();
        }
        if (v.getId() == R.id.backArrow) {
            super.finish();
        }
        if (v.getId() != R.id.btnSave) {
            return;
        }
        // When the view has no bitmap yet, the blank check is skipped and the dialog opens
        // directly.
        DrawingView drawingView2 = (DrawingView) getBinding().drawingView;
        Bitmap bitmap = drawingView2.signatureBitmap;
        if (bitmap != null) {
            // Blank reference with the same width, height and config, filled with the view's
            // background colour; for example, a 400 by 300 drawing is compared with a 400 by 300
            // bitmap of plain background.
            Bitmap blankBitmap = Bitmap.createBitmap(bitmap.getWidth(), drawingView2.signatureBitmap.getHeight(), drawingView2.signatureBitmap.getConfig());
            new Canvas(blankBitmap).drawColor(drawingView2.backgroundColor);
            // A bitmap equal to a blank one of the background colour means nothing was drawn
            if (drawingView2.signatureBitmap.sameAs(blankBitmap)) {
                ToastUtils.showToast(this, "Nothing is Drawn on Canvas!");
                return;
            }
        }
        // The confirmation dialog has no title bar and is not cancelable, so back or a tap outside
        // does not dismiss it.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // The message view is found by the ID EditText and used as a TextView; each
        // checkNotNullExpressionValue throws if the layout lacks that view.
        View messageView = dialog.findViewById(R.id.EditText);
        Intrinsics.checkNotNullExpressionValue(messageView, "findViewById(...)");
        TextView messageText = (TextView) messageView;
        View positiveView = dialog.findViewById(R.id.btnPositive);
        Intrinsics.checkNotNullExpressionValue(positiveView, "findViewById(...)");
        View positiveButton = (Button) positiveView;
        View negativeView = dialog.findViewById(R.id.btnNegative);
        Intrinsics.checkNotNullExpressionValue(negativeView, "findViewById(...)");
        View negativeButton = (Button) negativeView;
        messageText.setText("Do you want to save this Image ?");
        // The positive button gets a PaintClickListener built with 1, the same class the toolbar
        // uses with 0; the negative button's listener gets the dialog itself.
        positiveButton.setOnClickListener(new PaintClickListener(this, 1));
        negativeButton.setOnClickListener(new DialogButtonListener(dialog, 1));
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, and each required view is then looked up in
        // turn.
        View view = getLayoutInflater().inflate(R.layout.activity_paint, null, false);
        // missingId moves ahead of each lookup, so the exception at the end names the first view
        // that was missing.
        int missingId = R.id.colorsPicker;
        if (((RecyclerView) ViewBindings.findChildViewById(view, R.id.colorsPicker)) != null) {
            missingId = R.id.backArrow;
            ImageView backArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.backArrow);
            if (backArrow != null) {
                missingId = R.id.drawingView;
                DrawingView drawingView = (DrawingView) ViewBindings.findChildViewById(view, R.id.drawingView);
                if (drawingView != null) {
                    missingId = R.id.btnClear;
                    ImageButton clearButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnClear);
                    if (clearButton != null) {
                        missingId = R.id.btnSave;
                        ImageButton saveButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnSave);
                        if (saveButton != null) {
                            missingId = R.id.sizePicker;
                            AppCompatSeekBar sizePicker = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.sizePicker);
                            if (sizePicker != null) {
                                missingId = R.id.txtSize;
                                TextView sizeText = (TextView) ViewBindings.findChildViewById(view, R.id.txtSize);
                                if (sizeText != null) {
                                    missingId = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        // All eight views were found, so the binding is built with
                                        // the inflated ConstraintLayout as its root.
                                        this.binding = new ToolScreenBinding(
                                                (ConstraintLayout) view,
                                                backArrow,
                                                drawingView,
                                                clearButton,
                                                saveButton,
                                                sizePicker,
                                                sizeText, toolbar);
                                        ConstraintLayout constraintLayout = (ConstraintLayout) getBinding().root;
                                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                        setContentView(constraintLayout);
                                        Window window = getWindow();
                                        // These window settings let the content draw under
                                        // transparent status and navigation bars.
                                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                        window.setStatusBarColor(0);
                                        window.setNavigationBarColor(0);
                                        ((Toolbar) getBinding().toolbar).setNavigationOnClickListener(new PaintClickListener(this, 0));
                                        ConversionProgressDialog progressDialog = new ConversionProgressDialog(this);
                                        ((ImageButton) getBinding().clearButton).setOnClickListener(this);
                                        ((ImageButton) getBinding().saveButton).setOnClickListener(this);
                                        ((ImageView) getBinding().backArrow).setOnClickListener(this);
                                        // The colour list is fetched again from the root; it is
                                        // the same RecyclerView already checked above.
                                        View colorsView = constraintLayout.findViewById(R.id.colorsPicker);
                                        Intrinsics.checkNotNullExpressionValue(colorsView, "findViewById(...)");
                                        RecyclerView recyclerView = (RecyclerView) colorsView;
                                        // The colours scroll sideways.
                                        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                                        // Fixed size tells the list that adapter changes do not
                                        // alter its own size, so updates skip a full relayout.
                                        recyclerView.setHasFixedSize(true);
                                        MixedListAdapter colorAdapter = new MixedListAdapter(this);
                                        // The listener is set before the adapter is attached, so
                                        // it is in place before any item is shown.
                                        colorAdapter.listener = new BrightnessValueListener(26, this);
                                        ((AppCompatSeekBar) getBinding().sizePicker).setOnSeekBarChangeListener(new SeekBarListener(this, 1));
                                        recyclerView.setAdapter(colorAdapter);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; getResourceName turns missingId into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
