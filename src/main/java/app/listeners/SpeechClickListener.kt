/*
 * Handles taps on the speech, text-recognition and image-picking screen, picking the action from
 * opCode, which is fixed at construction: 0 closes the screen, 1 starts voice recognition, 2
 * speaks or stops, 3 and 4 copy text to the clipboard, and any other value opens the image picker.
 * Everything it reads or changes lives on the TextToSpeech activity passed in: its binding, speech
 * engine, clipboard manager and launchers. The class itself keeps no state beyond its two
 * constructor values.
 */
package app.listeners

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.speech.RecognizerIntent
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.animation.ActivityBrightnessBinding
import com.galdanex.mobiletoolbox.smarttoolbox.activity.TextToSpeech
import callbacks.PermissionResultCallback
import utils.ToastUtils

class SpeechClickListener(
    private val feature: TextToSpeech,
    private val opCode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (opCode) {
            // speak the entered text, or stop speaking
            2 -> {
                // A tap while speech is playing stops it, so the same button acts as both play and
                // stop.
                if (feature.textToSpeech.isSpeaking) {
                    feature.textToSpeech.stop()
                } else {
                    // Queue mode 0 is the flush mode, so the new text replaces anything still
                    // queued, and the null map passes no extra parameters.
                    @Suppress("DEPRECATION")
                    feature
                        .textToSpeech
                        .speak(feature.binding.inputText.text.toString(), 0, null)
                }
            }

            // start speech recognition when a network is available
            1 -> {
                val connectivity = feature.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                // With no active network, activeNetwork and then the capabilities come back null,
                // and the null check sends that case to the no-connection toast.
                val currentNetwork = connectivity.activeNetwork
                val capabilities = connectivity.getNetworkCapabilities(currentNetwork)
                // Only cellular, Wi-Fi or Ethernet transport counts as online, and any other
                // transport falls through to the error toast.
                if (capabilities != null &&
                    (capabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ) || capabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI
                    ) || capabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_ETHERNET
                    ))
                ) {
                    val helper = ActivityBrightnessBinding(feature)
                    val manifestPerms = feature.requiredPermissions

                    // Recognition starts only when every permission in requiredPermissions is
                    // held. Otherwise a request is made with a PermissionResultCallback and the
                    // recognizer is not launched on this tap.
                    if (helper.hasPermissions(manifestPerms)) {
                        // Asks for a free-form language model in English with the given prompt.
                        // The recognized text returns through resultLauncher, not to this
                        // listener.
                        val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form")
                            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en")
                            putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak about your expense")
                        }
                        feature.resultLauncher.launch(speechIntent)
                    } else {
                        helper.requestPermissions(manifestPerms, PermissionResultCallback(8, feature))
                    }
                } else {
                    ToastUtils.showError(feature, "No Internet Connection")
                }
            }

            // close activity
            0 -> {
                feature.finish()
            }

            // copy scanned text to clipboard
            4 -> {
                // ".." is the placeholder shown until a picture was scanned.
                if (feature.binding.scannedText.text.toString() == "..") {
                    ToastUtils.showError(feature, "Scan Something")
                } else {
                    val data: ClipData = ClipData.newPlainText(
                        "text",
                        feature.binding.scannedText.text.toString()
                    )
                    feature.clipboardManager.setPrimaryClip(data)
                    ToastUtils.showMessage(feature, "Copied")
                }
            }

            // copy recognized speech to clipboard
            3 -> {
                // The label is compared exactly with its placeholder, so copying is refused while
                // that text is still shown.
                if (feature.binding.speechText.text.toString() == "Spoke in mic") {
                    ToastUtils.showError(feature, "Speak Something")
                } else {
                    val data: ClipData = ClipData.newPlainText(
                        "text",
                        feature.binding.speechText.text.toString()
                    )
                    feature.clipboardManager.setPrimaryClip(data)
                    ToastUtils.showMessage(feature, "Copied")
                }
            }

            // pick an image from the gallery
            else -> {
                // Any opCode outside 0 to 4 lands here. The request limits the picker to images,
                // and the chosen image comes back through pickImageLauncher.
                feature.pickImageLauncher.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()
                )
            }
        }
    }
}
