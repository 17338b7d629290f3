/*
 * Encodes a list of bitmaps into an H.264 MP4 file at the activity's videoFile, on the coroutine's
 * thread. Each loop pass draws one scaled image onto the encoder's input surface, then drains at
 * most one output buffer into a MediaMuxer. The output timestamps choose which image comes next
 * and when to end input. The muxer track index lives in the activity's delegated property: it is
 * set on the format-change event and read for every sample write. Once the end-of-stream buffer
 * arrives, the encoder and muxer are stopped and released, and a ShowSavedVideoTask is posted to
 * the UI thread.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;
import android.view.Surface;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.ImageToVideo;

import app.camera.ShowSavedVideoTask;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class EncodeImagesToVideoCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
  /**
   * Bitmaps indexed modulo the list size; must be non-empty because the first pass reads index 0.
   */
  public final ArrayList images;
  public final ImageToVideo activity;

  public EncodeImagesToVideoCoroutine(
      ImageToVideo imageToVideo, ArrayList images, Continuation continuation) {
    super(2, continuation);
    this.activity = imageToVideo;
    this.images = images;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new EncodeImagesToVideoCoroutine(this.activity, this.images, continuation);
  }

  @Override // Function2.invoke
  public final Object invoke(Object scope, Object continuation) {
    EncodeImagesToVideoCoroutine coroutine =
        (EncodeImagesToVideoCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    // The encoding result is dropped; callers always receive Unit.
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
      ResultKt.throwOnFailure(result);
      ImageToVideo imageToVideo = this.activity;
      // videoFile must be assigned before launch; ImageToVideoCallback sets it just before
      // starting this coroutine, otherwise an uninitialized-property exception ends the run.
      File file = imageToVideo.videoFile;
      if (file == null) {
        Intrinsics.throwUninitializedPropertyAccessException("videoFile");
        throw null;
      }
      // Portrait 720 by 1280 output at 3 Mbps and 30 frames per second, with a key frame each
      // second.
      MediaFormat format = MediaFormat.createVideoFormat("video/avc", 720, 1280);
      Intrinsics.checkNotNullExpressionValue(format, "createVideoFormat(...)");
      format.setInteger("bitrate", 3000000);
      format.setInteger("frame-rate", 30);
      // The surface colour format is required because frames are drawn onto the input
      // surface.
      format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
      format.setInteger("i-frame-interval", 1);
      MediaCodec encoder = MediaCodec.createEncoderByType("video/avc");
      Intrinsics.checkNotNullExpressionValue(encoder, "createEncoderByType(...)");
      // MediaCodec requires configure before createInputSurface, and createInputSurface before
      // start, so these three calls must keep this order.
      encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
      Surface surface = encoder.createInputSurface();
      Intrinsics.checkNotNullExpressionValue(surface, "createInputSurface(...)");
      encoder.start();
      // The muxer is created here but started only on the format-change event, because addTrack
      // needs the encoder's real output format.
      MediaMuxer mediaMuxer = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
      MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
      boolean endOfInputSignaled = false;
      // -1 marks that no positive output timestamp has been seen yet.
      long startTimeUs = -1;
      int imageIndex = 0;
      while (true) {
        // Every loop pass draws the image of the current second, and copies and scales it again.
        Object currentImage = this.images.get(imageIndex);
        Intrinsics.checkNotNullExpressionValue(currentImage, "get(...)");
        Bitmap bitmapCopy = ((Bitmap) currentImage).copy(Bitmap.Config.ARGB_8888, false);
        Intrinsics.checkNotNullExpressionValue(bitmapCopy, "copy(...)");
        // Width is fixed at 720 and height keeps the aspect ratio: a 1000x1500 image becomes
        // 720x1080, and a 1920x1080 image becomes 720x405. The image is drawn at the top-left
        // corner, so a result taller than 1280 runs past the surface's lower edge.
        Bitmap scaledBitmap =
            Bitmap.createScaledBitmap(
                bitmapCopy,
                720,
                (int) ((float) bitmapCopy.getHeight() / bitmapCopy.getWidth() * 720),
                true);
        Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createScaledBitmap(...)");
        // Locking with a null rectangle covers the whole surface; unlockCanvasAndPost hands the
        // drawn frame to the encoder.
        Canvas canvas = surface.lockCanvas(null);
        Intrinsics.checkNotNullExpressionValue(canvas, "lockCanvas(...)");
        canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, null);
        surface.unlockCanvasAndPost(canvas);
        // Waits up to 10 ms for output. When no buffer comes back, bufferInfo keeps the last
        // dequeued buffer's values, so the timestamp read next is that of the most recent output.
        int outputIndex = encoder.dequeueOutputBuffer(bufferInfo, 10000L);
        long presentationTimeUs = bufferInfo.presentationTimeUs;
        // The first positive timestamp becomes the time origin. With a start of 1,000,000 µs, an
        // output at 6,000,001 µs is past the five-second mark, and input is ended once.
        if (startTimeUs == -1 && presentationTimeUs > 0) {
          startTimeUs = presentationTimeUs;
        } else if (startTimeUs != -1) {
          // Stop feeding frames once five seconds have been encoded.
          if (presentationTimeUs - startTimeUs > 5000000 && !endOfInputSignaled) {
            encoder.signalEndOfInputStream();
            endOfInputSignaled = true;
          } else {
            // One image per second of video, counted from the first frame; the next pass draws it.
            imageIndex = (int) ((presentationTimeUs - startTimeUs) / 1000000L) % this.images.size();
          }
        }
        // With no output ready, the loop simply draws another frame and polls again.
        if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
          Log.i("Kai", "no output available, spinning to await EOS");
        } else {
          KProperty[] properties = ImageToVideo.properties;
          ReadWriteProperty trackIndex = imageToVideo.videoTrackIndexDelegate;
          if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            Log.i("Kai", "start muxer");
            // The track must be added, and the muxer started, before any writeSampleData call,
            // which reads this stored index back.
            trackIndex.setValue(imageToVideo, properties[0], mediaMuxer.addTrack(encoder.getOutputFormat()));
            mediaMuxer.start();
          } else if (outputIndex < 0) {
            Log.i("Kai", "unexpected result from encoder.dequeueOutputBuffer");
          } else {
            ByteBuffer outputBuffer = encoder.getOutputBuffer(outputIndex);
            if (outputBuffer == null) {
              throw new RuntimeException("encoderOutputBuffer " + outputIndex + " was null");
            }
            // Codec config data is already carried in the output format passed to addTrack, so
            // zeroing the size keeps it out of the sample stream.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
              Log.i("Kai", "ignoring BUFFER_FLAG_CODEC_CONFIG");
              bufferInfo.size = 0;
            }
            if (bufferInfo.size != 0) {
              ((Buffer) outputBuffer).position(bufferInfo.offset);
              ((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);
              mediaMuxer.writeSampleData(
                  ((Number) trackIndex.getValue(imageToVideo, properties[0])).intValue(), outputBuffer, bufferInfo);
            }
            // Each dequeued buffer goes back to the codec, whether or not it was written; false
            // means it is not rendered anywhere.
            encoder.releaseOutputBuffer(outputIndex, false);
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
              Log.i("Kai", "get EOS");
              encoder.stop();
              encoder.release();
              // Stopping the muxer finishes the MP4 file, so the saved-video task is posted only
              // after this teardown.
              mediaMuxer.stop();
              mediaMuxer.release();
              imageToVideo.runOnUiThread(new ShowSavedVideoTask(imageToVideo, 16, file));
              return Unit.INSTANCE;
            }
          }
        }
      }
    } catch (Throwable throwable) {
      // Any throwable, checked ones such as the muxer's IOException included, leaves the coroutine
      // unchanged.
      throw rethrow(throwable);
    }
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked after erasure, so the original throwable is thrown as-is; the
    // RuntimeException return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
