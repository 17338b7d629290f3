/*
 * Activity that reads text from a cropped image with the Play services vision OCR module, shows it
 * in scannedText, and runs a text-to-speech engine alongside. A crop result reaches
 * onActivityResult, which decodes the image into a bitmap and passes it to recognizeText.
 * recognizeText hand-builds a Binder parcel, sends it to the native recognizer, then sorts the
 * returned lines by block and line id and joins them into one string. Buttons and launchers hand
 * this activity and an integer code to shared listener classes that pick the action. The speech
 * engine lives only between onResume and onPause.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity

import com.google.android.gms.vision.text.TextBlock
import databinding.ActivityTextToSpeechBinding
import app.listeners.TextToSpeechResultCallback
import app.listeners.SpeechClickListener
import app.listeners.TtsInitListener
import utils.ToastUtils

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.provider.MediaStore
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.google.android.gms.internal.vision.NativeTextRecognizerProxy
import com.google.android.gms.internal.vision.RecognizedLine
import com.google.android.gms.internal.vision.TextNativeHandle
import com.google.android.gms.internal.vision.BaseProxy
import com.google.android.gms.vision.Frame

import com.theartofdev.edmodo.cropper.CropImage

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import java.io.IOException

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.dynamic.ObjectWrapper

class TextToSpeech : AppCompatActivity() {
    lateinit var binding: ActivityTextToSpeechBinding

    lateinit var clipboardManager: ClipboardManager
    /**
     * Assigned in onResume and shut down in onPause, so it is only valid while the activity is
     * resumed.
     */
    lateinit var textToSpeech: android.speech.tts.TextToSpeech
    val requiredPermissions = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity is started; code 0 tells the shared callback which launcher answered.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), TextToSpeechResultCallback(this, 0)::onActivityResult
    )
    /**
     * Uses the PickVisualMedia contract and the same callback class with code 1.
     */
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(), TextToSpeechResultCallback(this, 1)::onActivityResult
    )


    /**
     * Runs OCR on the bitmap and writes the result into scannedText, or shows a toast when the
     * recognizer cannot be loaded; runs on the calling thread.
     */
    fun recognizeText(bitmap: Bitmap) {
        val recognizerOptions = com.google.android.gms.internal.vision.TextRecognizerOptions(null)
        // The handle's fields are filled by hand before any loadRecognizer call, which depends on
        // context, module names and options.
        val textRecognizer = TextNativeHandle()
        textRecognizer.lock = Any()
        textRecognizer.loadTried = false
        textRecognizer.loadFailed = false
        textRecognizer.context = this
        // The module name is built from a fixed prefix plus "ocr" and must match the value in shortModuleName,
        // the short name of the same module.
        textRecognizer.moduleName = "com.google.android.gms.vision.dynamite." + "ocr"
        textRecognizer.shortModuleName = "ocr"
        textRecognizer.options = recognizerOptions
        textRecognizer.loadRecognizer()
        // When loadRecognizer() returns null the recognizer could not be loaded, so the only result is the
        // "Recognizer Failed" toast.
        if (textRecognizer.loadRecognizer() != null) {
            // The bitmap size goes into the metadata, and then into fields 2 and 3 of the parcel.
            val frameMetadata = Frame.Metadata(2)
            frameMetadata.width = bitmap.width
            frameMetadata.height = bitmap.height
            val rect = Rect()
            val frameWidth = frameMetadata.width
            val frameHeight = frameMetadata.height
            bitmap.width
            bitmap.height
            if (!rect.isEmpty) {
                rect.set(rect)
            }
            // Starts empty so that, if the second load check fails, the loops below run zero times
            // and scannedText is cleared.
            var result: Array<RecognizedLine>? = emptyArray()
            if (textRecognizer.loadRecognizer() != null) {
                try {
                    val wrap = ObjectWrapper.wrap(bitmap).asBinder()
                    val recognizer: BaseProxy = textRecognizer.loadRecognizer() as NativeTextRecognizerProxy
                    Preconditions.checkNotNull(recognizer)
                    // Layout follows the usual AIDL order: interface token, wrapped bitmap binder,
                    // then each object after a 1 that marks it as present.
                    val parcel = Parcel.obtain()
                    parcel.writeInterfaceToken(recognizer.descriptor)
                    parcel.writeStrongBinder(wrap)
                    // frame metadata: width, height, id, timestamp, rotation
                    parcel.writeInt(1)
                    val metadataHeader = SafeParcelWriter.beginObjectHeader(parcel)
                    // Each field is written with its number and byte size: for example field 5 is
                    // 8 bytes because it is a long, and the others are 4 bytes for an int.
                    SafeParcelWriter.writeInt(parcel, 2, frameWidth)
                    SafeParcelWriter.writeInt(parcel, 3, frameHeight)
                    SafeParcelWriter.writeInt(parcel, 4, 0)
                    SafeParcelWriter.writeLong(parcel, 5, 0L)
                    SafeParcelWriter.writeInt(parcel, 6, 0)
                    SafeParcelWriter.finishObjectHeader(parcel, metadataHeader)
                    // The second object carries only the Rect in field 2; rect was never given
                    // bounds, so it is sent empty.
                    parcel.writeInt(1)
                    val rectHeader = SafeParcelWriter.beginObjectHeader(parcel)
                    SafeParcelWriter.writeParcelable(parcel, 2, rect, 0, false)
                    SafeParcelWriter.finishObjectHeader(parcel, rectHeader)
                    // Transaction code 3 on the recognizer; the reply is read as a typed array of
                    // RecognizedLine.
                    val reply = recognizer.transactAndReadException(parcel, 3)
                    result = reply.createTypedArray(RecognizedLine.CREATOR)
                    reply.recycle()
                } catch (e: RemoteException) {
                    Log.e("TextNativeHandle", "Error calling native text recognizer", e)
                    result = emptyArray()
                }
            }
            val hashMap = SparseArray<SparseArray<RecognizedLine>>()
            // Groups the results by blockId and then by lineId; SparseArray keeps keys sorted, so the output
            // order follows blockId and then lineId, not arrival order.
            for (element in result!!) {
                var itemArray = hashMap[element.blockId]
                if (itemArray == null) {
                    itemArray = SparseArray<RecognizedLine>()
                    // When blockId and lineId are both repeated, append replaces the earlier element, so only
                    // the last one is kept.
                    hashMap.append(element.blockId, itemArray)
                }
                itemArray.append(element.lineId, element)
            }
            val ma = SparseArray<TextBlock>(hashMap.size())
            for (l in 0 until hashMap.size()) {
                val row = hashMap.keyAt(l)
                val items = hashMap.valueAt(l)
                val ma2 = TextBlock()
                ma2.lines = Array(items.size()) {
                    items.valueAt(it)
                }
                ma.append(row, ma2)
            }
            // Lines inside a block are joined by newlines, and each block ends with one. For
            // example, block 1 "Hello" and block 2 "a", "b" give "Hello\na\nb\n".
            val str = StringBuilder()
            for (i in 0 until ma.size()) {
                val words = (ma.valueAt(i) as TextBlock).lines
                var format = ""
                if(!words.isEmpty()) {
                    val joiner = java.lang.StringBuilder(words[0].text)
                    for (k in 1 until words.size) {
                        joiner.append("\n").append(words[k].text)
                    }
                    format = joiner.toString()
                }
                str.append(format).append("\n")
            }
            binding.scannedText.setText(str.toString())
        } else {
            ToastUtils.showError(this, "Recognizer Failed")
        }

    }

    /**
     * Only the crop request is handled. On RESULT_OK the cropped image is decoded and recognized,
     * and a decode IOException is only printed. On the crop error code, the error is logged and
     * shown. Other result codes, such as a cancel, do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val cropResult: CropImage.ActivityResult? = data?.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
            when (resultCode) {
                RESULT_OK -> {
                    // The !! throws if data lacks the crop result extra.
                    val imageUri: Uri = cropResult!!.uri
                    try {
                        val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, imageUri)
                        recognizeText(bitmap)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    val error: Exception = cropResult!!.error
                    Log.d("-----------", error.toString())
                    ToastUtils.showError(this, error.toString())
                }
            }
        }
    }


    /**
     * Inflates the layout, draws behind transparent system bars, and attaches listeners. Codes 0
     * to 5 select the action for the toolbar back button, speech-to-text, copy, scan, voice and
     * speak.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTextToSpeechBinding.inflate(layoutInflater) //inflate layout

        setContentView(binding.root)

        //change statusBar and navigationBar Color
        val window: Window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        //Initialize Listeners
        binding.toolbar.setNavigationOnClickListener(SpeechClickListener(this,0))

        // Set here so that it exists before any click listener can use it.
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        binding.speechToTextButton.setOnClickListener(SpeechClickListener(this,1))


        binding.copyButton.setOnClickListener(SpeechClickListener(this,2))

        binding.scanButton.setOnClickListener(SpeechClickListener(this,3))

        binding.voiceButton.setOnClickListener(SpeechClickListener(this,4))

        binding.speakButton.setOnClickListener(SpeechClickListener(this,5))
    }

    /**
     * Stops any speech in progress before shutdown releases the engine; onResume builds a new one.
     */
    override fun onPause() {
        textToSpeech.let {
            it.stop()
            it.shutdown()
        }
        super.onPause()
    }

    override fun onResume() {
        // One engine each time the screen shows; onPause shuts it down.
        textToSpeech = android.speech.tts.TextToSpeech(applicationContext, TtsInitListener(this,0))
        super.onResume()
    }

}
