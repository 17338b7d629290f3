package app.camera;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.inputmethod.InputContentInfo;
import android.widget.RelativeLayout;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.Identifier;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.ColorDetector;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ColorPicker;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.HiddenRecorder;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.PaintActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.TorchActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.views.DrawingView;
import com.galdanex.mobiletoolbox.smarttoolbox.compass.CompassActivity;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

import reedsolomon.GaloisField;
import reedsolomon.GaloisPolynomial;
import reedsolomon.ReedSolomonException;

import app.recorder.UiUpdateTask;

import heading.CompassDirections;

/**
 * Multi-purpose adapter; {@link #kind} selects which role the instance plays and what
 * {@link #payload} holds.
 */
public class BrightnessValueListener implements ImageAnalysis.Analyzer, colorpicker.ColorSelectionListener, ImageCapture.OnImageSavedCallback, heading.CompassListener, app.animation.ContentInfoWrapper, app.animation.ContentInfoBuilder {

    /**
     * Every method casts payload to the type its role expects. Calling a method meant for another
     * kind throws ClassCastException.
     */
    public final int kind;
    public final Object payload;

    /**
     * The caller must pair kind with a payload of the type that kind's methods cast to.
     */
    public BrightnessValueListener(int kind, Object value) {
        this.kind = kind;
        this.payload = value;
    }

    /**
     * Kind 0 with a GuardedValue around a fresh Object. DefaultHolders.DEFAULT is built this way.
     */
    public BrightnessValueListener() {
        this.kind = 0;
        this.payload = Identifier.create(new Object());
    }

    /**
     * Kind 9. A value that is not an InputContentInfo fails here, not later in requestPermission2.
     */
    public BrightnessValueListener(Object value) {
        kind = 9;
        this.payload = (InputContentInfo) value;
    }

    /**
     * Kind 2. Null is rejected up front, so the ContentInfo getters never dereference a null
     * payload.
     */
    public BrightnessValueListener(ContentInfo info) {
        this.kind = 2;
        Objects.requireNonNull(info);
        this.payload = info;
    }

    /**
     * Kind 1. The payload is a ContentInfo.Builder, which setExtras, setLinkUri, setFlags and
     * build cast to.
     */
    public BrightnessValueListener(ClipData clip, int source) {
        this.kind = 1;
        this.payload = app.animation.ContentInfoApi.newBuilder(clip, source);
    }

    /**
     * Corrects the received code words in place using the Reed-Solomon error locator and
     * evaluator polynomials.
     */
    public void decodeReedSolomon(int[] received, int twoS) throws ReedSolomonException {
        // received holds the highest-degree coefficient first and is corrected in place; payload
        // must be a GaloisField. Returns unchanged when every syndrome is zero, and throws when
        // the errors cannot be located.
        int[] coefficients = received;
        // A polynomial needs at least one coefficient.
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
            // All-zero input collapses to a single zero coefficient, so the evaluation branches
            // never index an empty array.
            if (firstNonZero == length) {
                coefficients = new int[]{0};
            } else {
                coefficients = new int[length - firstNonZero];
                System.arraycopy(received, firstNonZero, coefficients, 0, coefficients.length);
            }
        }
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        for (int index = 0; index < twoS; index++) {
            GaloisField field = (GaloisField) payload;
            // Syndrome i is the received polynomial evaluated at expTable[generatorBase + i].
            int point = field.expTable[field.generatorBase + index];
            int evaluation;
            // At zero only the constant term survives, and it is the last coefficient.
            if (point == 0) {
                evaluation = coefficients[coefficients.length - 1];
            } else if (point == 1) {
                evaluation = 0;
                for (int coefficient : coefficients) {
                    evaluation ^= coefficient;
                }
            } else {
                // Horner's rule, starting from the highest-degree coefficient.
                evaluation = coefficients[0];
                for (int j = 1; j < coefficients.length; j++) {
                    evaluation = field.multiply(point, evaluation) ^ coefficients[j];
                }
            }
            // Stored in reverse so index 0 is the highest degree, the same order GaloisPolynomial
            // receives from received.
            syndromeCoefficients[twoS - 1 - index] = evaluation;
            if (evaluation != 0) {
                noError = false;
            }
        }
        // Zero syndromes mean there is nothing to correct.
        if (noError) {
            return;
        }
        GaloisField gf = (GaloisField) payload;
        GaloisPolynomial rLast = new GaloisPolynomial(gf, syndromeCoefficients);
        // Euclid's algorithm runs on x^twoS and the syndrome polynomial; the higher-degree one
        // must start as rLast, the dividend.
        GaloisPolynomial r = gf.buildMonomial(twoS, 1);
        if (r.getDegree() >= rLast.getDegree()) {
            GaloisPolynomial tempPoly = r;
            r = rLast;
            rLast = tempPoly;
        }
        GaloisPolynomial tLast = gf.zero;
        GaloisPolynomial t = gf.one;
        // Stops once the remainder degree falls below twoS / 2; with twoS = 10 that is below 5. t
        // is then the error locator up to scale, and r the evaluator.
        while (r.getDegree() >= twoS / 2) {
            if (r.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            // The inverse of r's leading coefficient is reused for every quotient term.
            int dltInverse = gf.inverse(r.getCoefficient(r.getDegree()));
            GaloisPolynomial quotient = gf.zero;
            while (rLast.getDegree() >= r.getDegree() && !rLast.isZero()) {
                int degreeDiff = rLast.getDegree() - r.getDegree();
                int scale = gf.multiply(rLast.getCoefficient(rLast.getDegree()), dltInverse);
                quotient = quotient.addOrSubtract(gf.buildMonomial(degreeDiff, scale));
                rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, scale));
            }
            // Extended Euclid recurrence: subtraction equals addition in this field.
            GaloisPolynomial newT = quotient.multiply(t).addOrSubtract(tLast);
            // The remainder must drop below the divisor's degree, or the outer loop would not
            // progress.
            if (rLast.getDegree() >= r.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
            }
            GaloisPolynomial remainder = rLast;
            rLast = r;
            r = remainder;
            tLast = t;
            t = newT;
        }
        // Scaling by the inverse of the constant term makes sigma(0) equal 1; a zero constant term
        // cannot be normalised.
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
        // For sigma = 1 + c x the single error location is c itself, so no root search is needed.
        if (numErrors == 1) {
            result = new int[]{sigma.getCoefficient(1)};
        } else {
            result = new int[numErrors];
            int total = 0;
            // Tries every nonzero field element; each root j gives the location inverse(j). The
            // search stops after numErrors roots.
            for (int j2 = 1; j2 < gf.size && total < numErrors; j2++) {
                if (sigma.evaluateAt(j2) == 0) {
                    result[total] = gf.inverse(j2);
                    total++;
                }
            }
            // Fewer roots than the locator degree means the errors cannot be located.
            if (total != numErrors) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }
        int[] errorLocations = result;
        int[] faultMagnitudes = new int[errorLocations.length];
        int locationCount = faultMagnitudes.length;
        // Forney: magnitude i is omega(Xi^-1) divided by the product over j != i of (1 + Xj *
        // Xi^-1).
        for (int i = 0; i < locationCount; i++) {
            int xiInverse = gf.inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < locationCount; j++) {
                if (i != j) {
                    int term = gf.multiply(errorLocations[j], xiInverse);
                    // Flipping the low bit adds 1 in XOR arithmetic: term 6 becomes 7, term 7
                    // becomes 6.
                    denominator = gf.multiply(denominator, (term & 1) == 0 ? term | 1 : term & -2);
                }
            }
            faultMagnitudes[i] = gf.multiply(omega.evaluateAt(xiInverse), gf.inverse(denominator));
            // A nonzero generatorBase needs an extra factor of Xi^-1.
            if (gf.generatorBase != 0) {
                faultMagnitudes[i] = gf.multiply(faultMagnitudes[i], xiInverse);
            }
        }
        for (int i = 0; i < result.length; i++) {
            int location = errorLocations[i];
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // The log gives the power of x, counted from the end because received[0] is the
            // highest degree. Length 26 and log 3 give position 22.
            int position = ((received.length) - 1) - gf.logTable[location];
            // The location lies beyond the received word.
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            received[position] ^= faultMagnitudes[i];
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        // Only valid for kind 1, whose payload is a ContentInfo.Builder.
        app.animation.ContentInfoApi.setExtras((ContentInfo.Builder) this.payload, bundle);
    }

    @Override
    public int getSource() {
        // The ContentInfo getters are only valid for kind 2.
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
        int kind =this.kind;
        // Only kinds 2 and 11 get a descriptive string; all others use Object.toString.
        switch (kind) {
            case 2:
                return "ContentInfoCompat{" + ((ContentInfo) this.payload) + "}";
            case 11:
                final Object fragment = this.payload;
                return super.toString() + "{fragment=" + fragment + "}";
        }
        return super.toString();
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
        rotation.setDuration(500L);
        rotation.setFillAfter(true);
        compass.currentHeading = azimuth;
        compass.compassView.startAnimation(rotation);
        // Nine labels 45 degrees apart, the last one north again, so 350 degrees rounds to N.
        float degrees = (azimuth % 360f + 360f) % 360f;
        String label = CompassDirections.directionNames[Math.round(degrees / 45f)];
        compass.headingText.setText(Math.round(degrees) % 360 + "° " + label);
    }

    public void onColorSelected(int color) {
        int kind =this.kind;
        // Kind 26 sets the PaintActivity pen colour. Every other kind is treated as a
        // TorchActivity and colours its root layout.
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

    public void requestPermission2() {
        ((InputContentInfo)payload).requestPermission();
    }

    @Override
    public app.animation.ContentInfoData build() {
        // The built ContentInfo is wrapped in a new kind-2 instance.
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

    /**
     * Analyzes the given image frame and reports the average colour of its centre area.
     *
     * @param frame The image frame to analyze.
     */
    @Override
    public void analyze(ImageProxy frame) {
        ColorDetector colorDetector = (ColorDetector) this.payload;
        // Frames are closed on every path that does not throw, including this early exit.
        if (!colorDetector.isDetecting) {
            frame.close();
            return;
        }

        ImageProxy image = frame;
        Bitmap bitmapImage = null;

        switch (image.getFormat()) {
            case 35:
                // If the image format is YUV_420_888
                bitmapImage = ImageProcessingUtil.convertYUVToBitmap(frame);
                break;
            case PixelFormat.RGBA_8888:
                // If the image format is RGBA_8888
                bitmapImage = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
                Buffer buffer = image.getPlanes()[0].getBuffer();
                // Rewinding reads the plane from its start, whatever position earlier reads left
                // it at.
                buffer.rewind();
                ImageProcessingUtil.copyByteBufferToBitmap(bitmapImage, image.getPlanes()[0].getBuffer(), image.getPlanes()[0].getRowStride());
                break;
            case ImageFormat.JPEG:
                // If the image format is JPEG
                if (image.getFormat() != ImageFormat.JPEG) {
                    throw new IllegalArgumentException(
                            "Incorrect image format of the input image proxy: " + image.getFormat());
                }
                ByteBuffer byteBuffer = image.getPlanes()[0].getBuffer();
                // The whole buffer capacity is copied, not only the remaining bytes.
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
                                + image.getFormat()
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

        // Samples the centre band, 40–60 % of the width and 45–65 % of the height. A 1000x800
        // bitmap gives x 400..600 and y 360..520, which is 32000 pixels.
        Rect newRect = new Rect(
                (int) (bitmapImage.getWidth() * 0.4f), // Left
                (int) (bitmapImage.getHeight() * 0.45f), // Top
                (int) (bitmapImage.getWidth() * 0.6f), // Right
                (int) (bitmapImage.getHeight() * 0.65f)); // Bottom

        // A tiny bitmap can give an empty rectangle. The colour then stays TRANSPARENT and there
        // is no division by zero.
        if (!newRect.isEmpty()) {

            // Average the colours of all pixels in the sampled rectangle

            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int alphaSum = 0;
            // The int sums hold up to 255 * count, which overflows above about 8.4 million sampled
            // pixels.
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

            int averageRed = redSum / count;
            int averageGreen = greenSum / count;
            int averageBlue = blueSum / count;
            int averageAlpha = alphaSum / count;

            finalColor = Color.argb(averageAlpha, averageRed, averageGreen, averageBlue);
        }

        colorDetector.runOnUiThread(new UiUpdateTask(colorDetector, finalColor, 1));
        frame.close();
    }

}
