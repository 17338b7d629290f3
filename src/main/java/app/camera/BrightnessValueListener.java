/*
 * Implements twelve unrelated callback, builder and factory interfaces in one class. Each
 * constructor fixes a kind number and a payload object, and each interface method casts the
 * payload to the type its role needs, so a method called on an instance of another role fails with
 * a ClassCastException. Methods that serve several roles switch on kind and treat any unlisted
 * kind as their default role. The roles include wrapping Android content info and its builder,
 * ending video recordings and surface processing when futures finish, averaging camera-frame
 * colour for the colour detector, and turning the compass dial. Others decode Reed-Solomon code
 * words over a Galois field and build view models from initializer entries.
 */
package app.camera;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.TextView;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.Identifier;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.camera.core.ImageProcessingUtil;

import holders.ValueHolder;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.ColorDetector;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ColorPicker;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.HiddenRecorder;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.PaintActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.TorchActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.views.DrawingView;
import com.galdanex.mobiletoolbox.smarttoolbox.compass.CompassActivity;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import reedsolomon.GaloisField;
import reedsolomon.GaloisPolynomial;
import reedsolomon.ReedSolomonException;

import tasks.MathHelper;

import app.recorder.OutputOptionsData;
import app.recorder.RecordingOutputOptions;
import app.recorder.UiUpdateTask;
import app.recorder.VideoEncoderSession;
import app.recorder.VideoRecorder;

import heading.CompassDirections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Multi-purpose adapter; {@link #kind} selects which role the instance plays and what
 * {@link #payload} holds.
 */
public class BrightnessValueListener implements ConfigProvider, app.animation.ContentInfoWrapper, app.animation.ContentInfoBuilder, CallbackToFutureAdapter.Resolver, futures.ResultCallback, AsyncFunction, lazy.LazyValue, ImageAnalysis.Analyzer, colorpicker.ColorSelectionListener, ViewModelProvider.Factory, ImageCapture.OnImageSavedCallback, heading.CompassListener {

    /**
     * Fixed at construction; the switch-based methods give any value they do not list their
     * default role.
     */
    public final int kind;
    public final Object payload;

    /**
     * Stores any kind and payload without checks; the kind-4 View constructor uses it below API 30
     * to make a kind-3 holder around the view.
     */
    public BrightnessValueListener(int kind, Object value) {
        this.kind = kind;
        this.payload = value;
    }

    /**
     * Kind 0; the payload is an Identifier made around a new Object, and getConfig does not read
     * it.
     */
    public BrightnessValueListener() {
        this.kind = 0;
        this.payload = Identifier.create(new Object());
    }

    public BrightnessValueListener(Quirks referenceList){
        kind = 13;
        payload = (quirks.QuirkFlag) referenceList.get(quirks.QuirkFlag.class);
    }

    /**
     * Kind 9. A value that is not an InputContentInfo fails here, not later in requestPermission.
     */
    public BrightnessValueListener(Object value) {
        kind = 9;
        this.payload = (InputContentInfo) value;
    }

    public BrightnessValueListener(ContentInfo info) {
        this.kind = 2;
        // Fails at construction on null, so the ContentInfo getters never meet a null payload from
        // this constructor.
        Objects.requireNonNull(info);
        this.payload = info;
    }

    public BrightnessValueListener(ClipData clip, int source) {
        this.kind = 1;
        // Kind 1: the payload is a ContentInfo.Builder that setExtras, setLinkUri, setFlags and
        // build work on.
        this.payload = app.animation.ContentInfoApi.newBuilder(clip, source);
    }

    /**
     * Kind 28. The array is stored as given; create() searches a copy of it.
     */
    public BrightnessValueListener(viewmodel.InitializerEntry[] initializers) {
        this.kind = 28;
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.payload = initializers;
    }

    /**
     * Builds the recording output options, failing if a required property is missing.
     *
     * @return The recording output options.
     */
    public RecordingOutputOptions buildRecordingOptions() {
        ValueHolder options = (ValueHolder) payload;
        // Collects the name of each null property, each after a leading space. The kind-18 File
        // constructor sets both limits to 0, so only a null file can be missing there.
        String missing = (Long)options.first == null ? " fileSizeLimit" : "";
        if ((Long)options.second == null) {
            missing = missing.concat(" durationLimitMillis");
        }
        if ((File)options.third == null) {
            missing = Strings.concat(missing," file");
        }
        if (!missing.isEmpty()) {
            // Example: with both limits null the message reads "Missing required properties:
            // fileSizeLimit durationLimitMillis".
            throw new IllegalStateException("Missing required properties:".concat(missing));
        } else {
            return new RecordingOutputOptions(new OutputOptionsData((Long)options.first, (Long)options.second, (File)options.third));
        }
    }

    /**
     * Corrects the received code words in place using the Reed-Solomon error locator and
     * evaluator polynomials.
     */
    public void decodeReedSolomon(int[] received, int twoS) throws ReedSolomonException {
        // The Horner loop below reads index 0 as the highest-degree coefficient. received is also
        // the array corrected in place at the end, while coefficients may become a trimmed copy.
        int[] coefficients = received;
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        int length = received.length;
        // Leading zero coefficients do not take part in the evaluation
        if (length > 1 && received[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++;
            }
            // An all-zero word becomes the single coefficient 0, so every syndrome is 0 and the
            // method returns with received unchanged.
            if (firstNonZero == length) {
                coefficients = new int[]{0};
            } else {
                coefficients = new int[length - firstNonZero];
                System.arraycopy(received, firstNonZero, coefficients, 0, coefficients.length);
            }
        }
        // twoS is the number of check symbols; up to twoS/2 errors can be located from these
        // syndromes.
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        for (int index = 0; index < twoS; index++) {
            GaloisField field = (GaloisField) payload;
            // expTable maps an exponent to its field element, so the word is evaluated at
            // alpha^(generatorBase + index).
            int point = field.expTable[field.generatorBase + index];
            int evaluation;
            // At point 0 only the constant term survives. At point 1 every power is 1, so the
            // value is the XOR (field sum) of all coefficients. Otherwise Horner's rule multiplies
            // and adds from the highest degree down.
            if (point == 0) {
                evaluation = coefficients[coefficients.length - 1];
            } else if (point == 1) {
                evaluation = 0;
                for (int coefficient : coefficients) {
                    evaluation ^= coefficient;
                }
            } else {
                evaluation = coefficients[0];
                for (int j = 1; j < coefficients.length; j++) {
                    evaluation = field.multiply(point, evaluation) ^ coefficients[j];
                }
            }
            // Stored in reverse order, so syndrome index lands at position twoS-1-index; one
            // non-zero syndrome is enough to mark the word as damaged.
            syndromeCoefficients[twoS - 1 - index] = evaluation;
            if (evaluation != 0) {
                noError = false;
            }
        }
        // All syndromes zero means a valid code word, and received is left as it is.
        if (noError) {
            return;
        }
        GaloisField gf = (GaloisField) payload;
        GaloisPolynomial rLast = new GaloisPolynomial(gf, syndromeCoefficients);
        // Runs the extended Euclidean algorithm on x^twoS and the syndrome polynomial; the swap
        // makes rLast the one of higher degree.
        GaloisPolynomial r = gf.buildMonomial(twoS, 1);
        if (r.getDegree() >= rLast.getDegree()) {
            GaloisPolynomial tempPoly = r;
            r = rLast;
            rLast = tempPoly;
        }
        GaloisPolynomial tLast = gf.zero;
        GaloisPolynomial t = gf.one;
        // Stops once the remainder's degree is below twoS/2. At that point t is the error locator
        // and r the error evaluator, both times one constant. Example: twoS = 4 stops at degree 1
        // or less.
        while (r.getDegree() >= twoS / 2) {
            if (r.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            int dltInverse = gf.inverse(r.getCoefficient(r.getDegree()));
            GaloisPolynomial quotient = gf.zero;
            // Long division of rLast by r: each step cancels rLast's leading term and adds that
            // monomial to the quotient.
            while (rLast.getDegree() >= r.getDegree() && !rLast.isZero()) {
                int degreeDiff = rLast.getDegree() - r.getDegree();
                int scale = gf.multiply(rLast.getCoefficient(rLast.getDegree()), dltInverse);
                quotient = quotient.addOrSubtract(gf.buildMonomial(degreeDiff, scale));
                rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, scale));
            }
            // Updates the Bezout coefficient as quotient*t + tLast; in a binary field adding and
            // subtracting are both XOR.
            GaloisPolynomial newT = quotient.multiply(t).addOrSubtract(tLast);
            // A remainder whose degree is not below r's would mean the division did not reduce it.
            if (rLast.getDegree() >= r.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
            }
            GaloisPolynomial remainder = rLast;
            rLast = r;
            r = remainder;
            tLast = t;
            t = newT;
        }
        // Dividing both polynomials by sigmaTilde(0) gives the locator a constant term of 1; a
        // zero there has no inverse.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        int inverse = gf.inverse(sigmaTildeAtZero);
        GaloisPolynomial[] pair = {t.scale(inverse), r.scale(inverse)};
        GaloisPolynomial sigma = pair[0];
        GaloisPolynomial omega = pair[1];
        int numErrors = sigma.getDegree();
        int[] result;
        // With one error the normalised locator is 1 + X*x, so its x coefficient is the location
        // itself and no search is needed.
        if (numErrors == 1) {
            result = new int[]{sigma.getCoefficient(1)};
        } else {
            result = new int[numErrors];
            int total = 0;
            // Otherwise every non-zero field element is tried, stopping after numErrors roots;
            // each root is the inverse of an error location. Finding fewer roots than the degree
            // means the errors cannot be corrected.
            for (int j2 = 1; j2 < gf.size && total < numErrors; j2++) {
                if (sigma.evaluateAt(j2) == 0) {
                    result[total] = gf.inverse(j2);
                    total++;
                }
            }
            if (total != numErrors) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }
        int[] errorLocations = result;
        int[] faultMagnitudes = new int[errorLocations.length];
        int locationCount = faultMagnitudes.length;
        // Forney's formula: magnitude = omega(Xi^-1) / product over j != i of (1 + Xj*Xi^-1).
        for (int i = 0; i < locationCount; i++) {
            int xiInverse = gf.inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < locationCount; j++) {
                if (i != j) {
                    int term = gf.multiply(errorLocations[j], xiInverse);
                    // Flipping bit 0 adds 1 in a binary field, so this multiplies in (1 + term).
                    // Example: term 6 gives 7, and term 7 gives 6.
                    denominator = gf.multiply(denominator, (term & 1) == 0 ? term | 1 : term & -2);
                }
            }
            faultMagnitudes[i] = gf.multiply(omega.evaluateAt(xiInverse), gf.inverse(denominator));
            // With a non-zero generator base the evaluator needs one more factor of Xi^-1.
            if (gf.generatorBase != 0) {
                faultMagnitudes[i] = gf.multiply(faultMagnitudes[i], xiInverse);
            }
        }
        for (int i = 0; i < result.length; i++) {
            int location = errorLocations[i];
            // Zero has no logarithm, so it cannot name a position.
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // The log of a location is the error's power of x, and with the highest degree first,
            // power p sits at index length-1-p. Example: length 10 and log 2 give index 7. A power
            // beyond the word is rejected.
            int position = ((received.length) - 1) - gf.logTable[location];
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            // XOR adds the magnitude, which corrects the symbol in place.
            received[position] ^= faultMagnitudes[i];
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        app.animation.ContentInfoApi.setExtras((ContentInfo.Builder) this.payload, bundle);
    }

    @Override
    public Object getValue() {
        return ((lazy.LazyValue) payload).getValue();
    }

    @Override
    public ListenableFuture apply(Object obj) {
        // The function runs at once on the caller's thread; its result goes into an already
        // completed future, and an exception it throws reaches the caller instead of the future.
        return Futures.immediateFuture(((Function) payload).apply(obj));
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.payload).getSource();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.payload).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.payload).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.payload;
    }

    @Override
    public String toString() {
        // Kinds 2 and 11 put their payload in the text; every other kind gets Object's default
        // text.
        int kind =this.kind;
        switch (kind) {
            case 2:
                return "ContentInfoCompat{" + ((ContentInfo) this.payload) + "}";
            case 11:
                final com.bumptech.glide.manager.SupportRequestManagerFragment fragment = (com.bumptech.glide.manager.SupportRequestManagerFragment) this.payload;
                return super.toString() + "{fragment=" + fragment + "}";
        }
        return super.toString();
    }

    @Override
    public void onFailure(Throwable th) {
        int kind =this.kind;
        switch (kind) {
            case 14:
                MathHelper.logWarning("SurfaceProcessorNode", "Downstream node failed to provide Surface.", th);
                return;
            case 19:
                VideoRecorder recorder = (VideoRecorder) payload;
                // Kind 19 requires a recording in progress. If its encoding has not finished, it
                // ends with code 8 when no recording error was stored, else 6. If encoding had
                // finished, nothing happens.
                Preconditions.checkState(recorder.activeRecording != null, "In-progress recording shouldn't be null");
                if (!recorder.activeRecording.encodingFinished) {
                    MathHelper.logDebug("Recorder", "Encodings end with error: " + th);
                    recorder.finishRecording(recorder.recordingError == null ? 8 : 6);
                    return;
                }
                return;
        }
        // Any other kind is treated as an encoder session, which is terminated after the failure
        // is logged.
        MathHelper.logWarning("VideoEncoderSession", "VideoEncoder configuration failed.", th);
        VideoEncoderSession encoderSession = (VideoEncoderSession) payload;
        encoderSession.terminate();
    }

    @Override
    public void onResult(Object obj) {
        int kind =this.kind;
        switch (kind) {
            case 14:
                processing.ProcessorOutput output = (processing.ProcessorOutput) obj;
                // Dereferences the result so a null output fails before any work is done.
                output.getClass();
                processing.ProcessorNode node = (processing.ProcessorNode) ((ValueHolder) payload).first;
                // A released node cannot take the output, so it is closed here; otherwise a kind-5
                // PairedTask for it is handed to the node's execute.
                if (node.isReleased.get()) {
                    output.close();
                } else {
                    node.execute(new PairedTask(node, 5, output), output::close);
                }
                return;
            case 19:
                List list = (List) obj;
                MathHelper.logDebug("Recorder", "Encodings end successfully.");
                VideoRecorder recorder = (VideoRecorder) payload;
                // Kind 19 ends the recording with the recorder's pending stop code.
                recorder.finishRecording(recorder.pendingStopCode);
                return;
        }
        video.EncodeResult result = (video.EncodeResult) obj;
    }

    public void release() {
        ((work.ReleaseTarget) payload).delegate.release();
    }


    /**
     * Kind 25: the HiddenRecorder photo was written to its file.
     */
    @Override
    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        Toast.makeText((HiddenRecorder) this.payload, "Photo Saved", Toast.LENGTH_SHORT).show();
    }

    /**
     * Kind 25: the HiddenRecorder photo could not be taken or written.
     */
    @Override
    public void onError(ImageCaptureException exception) {
        Toast.makeText((HiddenRecorder) this.payload, "Photo not saved: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Kind 29: turns the CompassActivity dial to the new heading (degrees clockwise from north)
     * and shows the heading with its direction label.
     */
    @Override
    public void onNewAzimuth(float azimuth) {
        CompassActivity compass = (CompassActivity) this.payload;
        // The dial turns against the heading so that its north mark keeps pointing north.
        RotateAnimation rotation = new RotateAnimation(-compass.currentHeading, -azimuth,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the dial at its final angle instead of snapping back after 500 ms.
        rotation.setDuration(500L);
        rotation.setFillAfter(true);
        // Stored before the animation starts, so the next call rotates from this heading.
        compass.currentHeading = azimuth;
        compass.compassView.startAnimation(rotation);
        // Nine labels 45 degrees apart, the last one north again, so 350 degrees rounds to N.
        float degrees = (azimuth % 360f + 360f) % 360f;
        String label = CompassDirections.directionNames[Math.round(degrees / 45f)];
        // Example: -30 becomes 330 and label index round(7.33) = 7; 359.6 rounds to 360 and prints
        // as 0.
        compass.headingText.setText(Math.round(degrees) % 360 + "° " + label);
    }

    public void onColorSelected(int color) {
        int kind =this.kind;
        // Kind 24 moves the ColorPicker bars and kind 26 sets the PaintActivity pen colour; any other
        // kind is treated as a TorchActivity and colours its root layout.
        switch (kind) {
            case 24:
                // The colour bar moves the four channel bars; the explicit call then refreshes the
                // preview and both texts even when no bar had to move.
                ColorPicker colorPicker = (ColorPicker) this.payload;
                colorPicker.getBinding().redSeekBar.setProgress(Color.red(color));
                colorPicker.getBinding().greenSeekBar.setProgress(Color.green(color));
                colorPicker.getBinding().blueSeekBar.setProgress(Color.blue(color));
                colorPicker.getBinding().alphaSeekBar.setProgress(Color.alpha(color));
                colorPicker.onProgressChanged(colorPicker.getBinding().alphaSeekBar, Color.alpha(color), false);
                return;
            case 26:
                DrawingView drawingView = (DrawingView) ((PaintActivity) this.payload).getBinding().drawingView;
                drawingView.setPenColor(color);
                return;
        }
        RelativeLayout relativeLayout = (RelativeLayout) ((TorchActivity) this.payload).getBinding().rootLayout;
        relativeLayout.setBackgroundColor(color);
    }

    public void requestPermission() {
        ((InputContentInfo)payload).requestPermission();
    }

    /**
     * Focuses the wrapped view (or the currently focused view) and posts a task to it once it
     * has window focus.
     */
    public void showKeyboard() {
        View view = (View) payload;
        if (view == null) {
            return;
        }
        View focused;
        // A view in edit mode, or one that edits text, takes focus itself; any other view defers
        // to whatever already has focus in its window.
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            focused = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            focused = view;
        }
        // With nothing focused, the window's content root is used.
        if (focused == null) {
            focused = view.getRootView().findViewById(android.R.id.content);
        }
        // The task is posted only while the window has focus; otherwise the call does nothing and
        // nothing retries it.
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(new ShowKeyboardTask(focused));
        }
    }

    @Override
    public Config getConfig() {
        return ConfigBundle.EMPTY;
    }

    @Override
    public app.animation.ContentInfoData build() {
        // The built ContentInfo is wrapped in a new kind-2 instance, so the result's getters read
        // it directly.
        return new app.animation.ContentInfoData(new BrightnessValueListener(((ContentInfo.Builder) this.payload).build()));
    }

    @Override
    public void setLinkUri(Uri uri) {
        app.animation.ContentInfoApi.setLinkUri((ContentInfo.Builder) this.payload, uri);
    }

    @Override
    public void setFlags(int i) {
        app.animation.ContentInfoApi.setFlags((ContentInfo.Builder) this.payload, i);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int kind =this.kind;
        switch (kind) {
            case 6:
                futures.FutureChain chain = (futures.FutureChain) payload;
                // Each future takes one completer, and a second attach fails this check. The
                // returned string is the debug tag CallbackToFutureAdapter keeps for the future.
                Preconditions.checkState(chain.completer == null, "The result can only set once!");
                chain.completer = completer;
                return "FutureChain[" + chain + "]";
        }
        futures.ListFuture listFuture = (futures.ListFuture) payload;
        Preconditions.checkState(listFuture.completer == null, "The result can only set once!");
        listFuture.completer = completer;
        return "ListFuture[" + this + "]";
    }

    public BrightnessValueListener(View view) {
        this.kind = 4;
        // From API 30 the helper holds the view. Below that, the payload is a kind-3 instance
        // whose own payload is the view, the shape showKeyboard casts to.
        if (Build.VERSION.SDK_INT >= 30) {
            app.animation.InsetsControllerImpl controllerImpl = new app.animation.InsetsControllerImpl(3, view);
            controllerImpl.view = view;
            this.payload = controllerImpl;
        } else {
            this.payload = new BrightnessValueListener(3, view);
        }
    }

    public BrightnessValueListener(WindowInsetsController windowInsetsController) {
        this.kind = 4;
        // Both the View and controller constructors give kind 4; here the helper gets no view and
        // only the controller.
        app.animation.InsetsControllerImpl controllerImpl = new app.animation.InsetsControllerImpl(3, null);
        controllerImpl.controller = windowInsetsController;
        this.payload = controllerImpl;
    }

    public BrightnessValueListener(File file) {
        this.kind = 18;
        // Both limits start at 0 instead of null, so buildRecordingOptions on this kind fails only
        // when file is null.
        ValueHolder options = new ValueHolder(6);
        options.first = 0L;
        options.second = 0L;
        this.payload = options;
        options.third = file;
    }

    public BrightnessValueListener(TextView textView) {
        this.kind = 17;
        Preconditions.checkNotNull(textView, "textView cannot be null");
        this.payload = new text.TextViewHelper(textView);
    }

    public BrightnessValueListener(EditText editText) {
        this.kind = 16;
        Preconditions.checkNotNull(editText, "editText cannot be null");
        this.payload = new EditTextHelper(editText);
    }

    /**
     * Analyzes the given image frame and reports the average colour of its centre area.
     *
     * @param frame The image frame to analyze.
     */
    @Override
    public void analyze(ImageProxy frame) {
        ColorDetector colorDetector = (ColorDetector) this.payload;
        // CameraX delivers the next frame only after this one is closed, so a skipped frame is
        // closed before returning.
        if (!colorDetector.isDetecting) {
            frame.close();
            return;
        }

        Bitmap bitmapImage = null;

        switch (frame.getFormat()) {
            case ImageFormat.YUV_420_888:
                // If the image format is YUV_420_888
                bitmapImage = ImageProcessingUtil.convertYUVToBitmap(frame);
                break;
            case PixelFormat.RGBA_8888:
                // If the image format is RGBA_8888
                bitmapImage = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
                Buffer buffer = frame.getPlanes()[0].getBuffer();
                // Rewinds the plane buffer so the copy reads from its start.
                buffer.rewind();
                ImageProcessingUtil.copyByteBufferToBitmap(bitmapImage, frame.getPlanes()[0].getBuffer(), frame.getPlanes()[0].getRowStride());
                break;
            case ImageFormat.JPEG:
                // If the image format is JPEG
                if (frame.getFormat() != ImageFormat.JPEG) {
                    throw new IllegalArgumentException(
                            "Incorrect image format of the input image proxy: " + frame.getFormat());
                }
                ByteBuffer byteBuffer = frame.getPlanes()[0].getBuffer();
                // Reads the buffer up to its capacity as JPEG bytes; if decoding fails an
                // exception is thrown and no colour is reported.
                byte[] bytes = new byte[byteBuffer.capacity()];
                byteBuffer.rewind();
                byteBuffer.get(bytes);
                bitmapImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null);
                if (bitmapImage == null) {
                    throw new UnsupportedOperationException("Decode jpeg byte array failed");
                }
                break;
            default:
                throw new IllegalArgumentException(
                        "Incorrect image format of the input image proxy: "
                                + frame.getFormat()
                                + ", only ImageFormat.YUV_420_888 and PixelFormat.RGBA_8888 are"
                                + " supported");
        }

        Rect finalImageRect = new Rect(
                colorDetector.getBinding().targetView.getLeft(),
                colorDetector.getBinding().targetView.getTop(),
                colorDetector.getBinding().targetView.getRight(),
                colorDetector.getBinding().targetView.getBottom());

        int finalColor = Color.TRANSPARENT;
        Rect imageRect = new Rect(
                colorDetector.getBinding().targetView.getLeft(),
                colorDetector.getBinding().targetView.getTop(),
                colorDetector.getBinding().targetView.getRight(),
                colorDetector.getBinding().targetView.getBottom());

        // Samples the middle fifth of the width and a fifth of the height (45%–65%). Example:
        // 640x480 gives left 256, top 216, right 384, bottom 312, an area of 128x96 pixels.
        Rect newRect = new Rect(
                (int) (bitmapImage.getWidth() * 0.4f), // Left
                (int) (bitmapImage.getHeight() * 0.45f), // Top
                (int) (bitmapImage.getWidth() * 0.6f), // Right
                (int) (bitmapImage.getHeight() * 0.65f)); // Bottom

        // If the rectangle has no area the colour stays transparent, which also keeps count from
        // being zero.
        if (!newRect.isEmpty()) {

            // Average the colours of all pixels in the sampled rectangle

            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int alphaSum = 0;
            // The int sums fit: even 4000x3000 gives 480000 pixels, and 480000*255 is about 122
            // million.
            int count = newRect.width() * newRect.height();

            for (int x = newRect.left; x < newRect.right; x++) {
                for (int y = newRect.top; y < newRect.bottom; y++) {
                    int pixel = bitmapImage.getPixel(x, y);
                    redSum += Color.red(pixel);
                    greenSum += Color.green(pixel);
                    blueSum += Color.blue(pixel);
                    alphaSum += Color.alpha(pixel);
                }
            }

            // Integer division truncates each channel's average.
            int averageRed = redSum / count;
            int averageGreen = greenSum / count;
            int averageBlue = blueSum / count;
            int averageAlpha = alphaSum / count;

            finalColor = Color.argb(averageAlpha, averageRed, averageGreen, averageBlue);
        }

        // The colour is applied on the UI thread, and the frame is closed only after the bitmap
        // has been read.
        colorDetector.runOnUiThread(new UiUpdateTask(colorDetector, finalColor, 1));
        frame.close();
    }

    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        // Entries hold Kotlin class objects, so the Java class is converted before comparing.
        KClass modelClass = Reflection.getOrCreateKotlinClass(cls);
        viewmodel.InitializerEntry[] initializers = (viewmodel.InitializerEntry[]) this.payload;
        viewmodel.InitializerEntry[] initializersCopy = (viewmodel.InitializerEntry[]) Arrays.copyOf(initializers, initializers.length);
        Intrinsics.checkNotNullParameter(initializersCopy, "initializers");
        ViewModel viewModel = null;
        viewmodel.InitializerEntry match = null;

        // The first matching entry wins, so a later duplicate for the same class is never used.
        for (viewmodel.InitializerEntry entry : initializersCopy) {
            if (Intrinsics.areEqual(entry.modelClass, modelClass)) {
                match = entry;
                break;
            }
        }

        if (match != null) {
            Function1 function1 = match.factory;
            if (function1 != null) {
                viewModel = (ViewModel) function1.invoke(extras);
            }
        }
        // No match, a null factory or a factory returning null all end in this exception.
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getQualifiedName());
        }
        return viewModel;
    }

}
