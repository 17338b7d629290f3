/*
 * Routes every click to one of twelve handlers chosen by the action code fixed at construction, so
 * one listener class serves many screens and adapters. Each handler casts target and payload to
 * the types it expects, and a mismatched pairing throws ClassCastException only when the view is
 * clicked. Handlers either act at once, ask for permissions through PermissionResultCallback with
 * a numeric request code, or show a GPS dialog whose buttons use DialogPositiveListener and
 * DialogDismissListener codes. They also write state back into the screens, such as running flags,
 * recording threads and tasks, and shown results. Some of that state is persisted through
 * PreferenceHelper under the keys "isRunning", "isRunningSpeed" and "periodDate".
 */
package app.listeners

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider

import app.adapters.CategoryAdapter
import app.adapters.CategoryHolder
import app.adapters.ColorHolder
import app.adapters.MixedListAdapter
import app.adapters.VideoAdapter
import app.animation.ActivityBrightnessBinding
import callbacks.PermissionResultCallback
import app.camera.ActivityNavigator
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import preferences.PreferenceHelper
import utils.ToastUtils
import colorpicker.ColorSelectionListener

import com.galdanex.mobiletoolbox.smarttoolbox.activity.Accelerometer
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ActivityScience
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AgeCalculator
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AspectsRatiosActivity
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AudioFromVideo
import com.galdanex.mobiletoolbox.smarttoolbox.activity.BMICalculator
import com.galdanex.mobiletoolbox.smarttoolbox.activity.BinaryActivity
import com.galdanex.mobiletoolbox.smarttoolbox.activity.BinaryActivity.toBinary
import com.galdanex.mobiletoolbox.smarttoolbox.activity.BobPendulam
import com.galdanex.mobiletoolbox.smarttoolbox.activity.Brightness
import com.galdanex.mobiletoolbox.smarttoolbox.activity.CalculatorActivity
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ColorDetector
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ColorPicker
import android.content.Context.CONNECTIVITY_SERVICE
import android.content.Context.LOCATION_SERVICE
import com.galdanex.mobiletoolbox.smarttoolbox.activity.Counter
import com.galdanex.mobiletoolbox.smarttoolbox.activity.CountryCodes
import com.galdanex.mobiletoolbox.smarttoolbox.activity.CurrencyConverter
import com.galdanex.mobiletoolbox.smarttoolbox.activity.DeviceInfo
import com.galdanex.mobiletoolbox.smarttoolbox.activity.DiceActivity
import com.galdanex.mobiletoolbox.smarttoolbox.activity.EMICalculator
import com.galdanex.mobiletoolbox.smarttoolbox.activity.Frequency
import com.galdanex.mobiletoolbox.smarttoolbox.activity.FuelCalculator
import com.galdanex.mobiletoolbox.smarttoolbox.activity.HiddenRecorder
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ImageCompressor
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ImageToVideo
import com.galdanex.mobiletoolbox.smarttoolbox.activity.Leveler
import com.galdanex.mobiletoolbox.smarttoolbox.activity.LogicGatesActivity
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MagnifierActivity
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MainActivity
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MathSolutions
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MetalDetector
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MicActivity
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MorseCode
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MyLocation
import com.galdanex.mobiletoolbox.smarttoolbox.activity.PaintActivity
import com.galdanex.mobiletoolbox.smarttoolbox.activity.PeriodicTable
import com.galdanex.mobiletoolbox.smarttoolbox.activity.QRCode
import com.galdanex.mobiletoolbox.smarttoolbox.activity.RetirementCalculator
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ScreenRecorder
import com.galdanex.mobiletoolbox.smarttoolbox.activity.SizeChart
import com.galdanex.mobiletoolbox.smarttoolbox.activity.SoundIntensity
import com.galdanex.mobiletoolbox.smarttoolbox.activity.TextToSpeech
import com.galdanex.mobiletoolbox.smarttoolbox.activity.VoiceRecorder
import com.galdanex.mobiletoolbox.smarttoolbox.activity.WordCount
import com.galdanex.mobiletoolbox.smarttoolbox.activity.WorldClock
import com.galdanex.mobiletoolbox.smarttoolbox.compass.CompassActivity
import com.galdanex.mobiletoolbox.smarttoolbox.converter.ConvertNew
import com.galdanex.mobiletoolbox.smarttoolbox.meditation.Meditation
import com.galdanex.mobiletoolbox.smarttoolbox.metronome.Metronome
import com.galdanex.mobiletoolbox.smarttoolbox.models.CategoryModel
import com.galdanex.mobiletoolbox.smarttoolbox.models.ModelMusic
import com.galdanex.mobiletoolbox.smarttoolbox.models.ModelVideo
import com.galdanex.mobiletoolbox.smarttoolbox.password.PasswordGenActivity
import com.galdanex.mobiletoolbox.smarttoolbox.pedometer.Pedometer
import com.galdanex.mobiletoolbox.smarttoolbox.pedometer.StepDetectorService
import com.galdanex.mobiletoolbox.smarttoolbox.periodtracker.PeriodTracker
import com.galdanex.mobiletoolbox.smarttoolbox.piano.PianoActivity
import com.galdanex.mobiletoolbox.smarttoolbox.reminder.Remind
import com.galdanex.mobiletoolbox.smarttoolbox.secret.SecretMessage
import com.galdanex.mobiletoolbox.smarttoolbox.sos.Sos
import com.galdanex.mobiletoolbox.smarttoolbox.speedometer.SpeedometerActivity

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * Shared click listener; [action] selects which screen's handler runs for [target] and [payload].
 */
class ClickDispatcher(
    val target: Any,
    val action: Int,
    val payload: Any,
) : View.OnClickListener {

    /**
     * The location and geocoding calls below are guarded by hasPermissions calls on helper objects
     * rather than by direct platform permission checks, so the lint warning is suppressed for the
     * whole method.
     */
    @SuppressLint("MissingPermission")
    override fun onClick(view: View) {
        // Each branch opens the cast objects with run, apply or with, so unqualified names resolve
        // on the innermost receiver first. Because those scope functions are inline, a bare return
        // inside them leaves onClick itself.
        when (action) {
            // Unqualified names here resolve on the ObjectRef first, which has only element, and
            // then on BinaryActivity. So binding, operator, toDecimal and bitwiseNot come from the
            // activity, and the result is written to element.
            ACTION_BINARY -> (target as BinaryActivity).run {
                with(payload as Ref.ObjectRef<String>) {
                    // Both fields are read again on every click, so edits made between clicks are
                    // always used.
                    val first = binding.firstInput.text.toString()
                    val second = binding.secondBinary.text.toString()
                    // The pattern needs at least one character, so an empty field never matches
                    // and counts as invalid.
                    val binaryPattern = Pattern.compile("^[01]+$")

                    // Stops only when both inputs fail the binary pattern. If one side is valid
                    // and the other is empty or contains non-binary text, execution continues into
                    // the checks below.
                    if (!binaryPattern.matcher(first).matches() && !binaryPattern.matcher(second).matches()) {
                        // This return exits onClick, not just the lambda, so nothing below runs
                        // and the previous result stays on screen.
                        Toast.makeText(this@run, "Input is not a valid binary number", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }
                    // A first operand that is given must be binary, and so must the second one for
                    // every operator but NOT, which ignores it.
                    if (first != "" && (!binaryPattern.matcher(first).matches() ||
                            operator != BinaryOperator.NOT && !binaryPattern.matcher(second).matches())
                    ) {
                        Toast.makeText(this@run, "Input is not a valid binary number", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }
                    // This runs after the pattern checks, so for DIVISION the second operand is
                    // already a binary string here. Both "0" and "000" give 0 and are caught.
                    if (first != "" && operator == BinaryOperator.DIVISION && toDecimal(second) == 0) {
                        Toast.makeText(this@run, "Cannot divide by zero", Toast.LENGTH_SHORT).show()
                        return
                    }

                    // Reaching here with a non-empty first operand means every check above has
                    // passed.
                    if (first != "") {
                        when (operator) {
                            // For example, "101" + "11" is 5 + 3 = 8, which toBinary turns into
                            // "1000".
                            BinaryOperator.ADDITION -> element = toBinary(toDecimal(first) + toDecimal(second))
                            // The difference can be negative, for example "1" - "10" gives -1, and
                            // it is handed to toBinary unchanged.
                            BinaryOperator.SUBTRACTION -> element = toBinary(toDecimal(first) - toDecimal(second))
                            BinaryOperator.MULTIPLICATION -> element = toBinary(toDecimal(first) * toDecimal(second))
                            // Integer division truncates toward zero, so "111" / "10" (7 / 2)
                            // gives 3, shown as "11". A second operand of "0" or an empty one is
                            // refused above, before dividing.
                            BinaryOperator.DIVISION -> element = toBinary(toDecimal(first) / toDecimal(second))
                            // For example, "110" and "011" is 6 and 3 = 2, which gives "10".
                            BinaryOperator.AND -> element = toBinary(toDecimal(first) and toDecimal(second))
                            BinaryOperator.OR -> element = toBinary(toDecimal(first) or toDecimal(second))
                            // NOT works on the first string through bitwiseNot and never reads the
                            // second field.
                            BinaryOperator.NOT -> element = bitwiseNot(first)
                            // For example, "110" xor "011" is 6 xor 3 = 5, which gives "101".
                            BinaryOperator.XOR -> element = toBinary(toDecimal(first) xor toDecimal(second))
                        }
                        // element belongs to the ObjectRef passed in at construction, so whoever
                        // holds that reference sees the latest result after the click.
                        binding.binaryResult.text = element
                        // The binary text is read back in base 2 for the decimal view, so "1000"
                        // is shown as 8.
                        binding.decimalResult.text = Integer.parseUnsignedInt(element, 2).toString()
                    } else if (second != "" || operator == BinaryOperator.NOT) {
                        // With the first field empty, the first check only lets execution reach
                        // here when the second field matched the pattern.
                        Toast.makeText(this@run, "First Binary is Required", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@run, "Please Enter 2nd Binary or Select NOT", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            ACTION_COUNTER -> (target as Counter).run {
                // The view to remove is fixed when the dispatcher is built, so each removable view
                // needs its own dispatcher instance.
                binding.lapContainer.removeView(payload as View)
            }

            ACTION_MIC_START -> (target as ActivityBrightnessBinding).run {
                // Unqualified calls resolve on the MicActivity payload first and then on the
                // ActivityBrightnessBinding target.
                with(payload as MicActivity) {
                    if (hasPermissions(requiredPermissions)) {
                        // A Thread can be started only once, so a new one is made on each
                        // permitted click. It is assigned even when the gain check below refuses
                        // the value, but only the accepting path starts it.
                        recordingThread = Thread(MicActivityRunnable(this, 1))
                        val gain = binding.gainInput.text.toString()
                        // An empty gain field stops here with a message and leaves recording
                        // unchanged.
                        if (gain == "") {
                            ToastUtils.showToast(this, "Gain Facter Can't be Null")
                        } else {
                            // "4", "10" and "3.5" are refused as numbers, so no value that is
                            // not an integer makes toInt throw.
                            if ((gain.toIntOrNull() ?: Int.MAX_VALUE) > 3) {
                                ToastUtils.showToast(this, "Please Use Value upto 3")
                            } else {
                                // toInt cannot fail here, because the check above only lets
                                // through strings that parse as integers no greater than 3, such
                                // as "2", which becomes 2.
                                this.gain = gain.toInt()
                                // The flag is set before start(), so the new thread sees it as
                                // true from its first read.
                                recording = true

                                binding.statusText.text = "Active"

                                recordingThread!!.start()
                            }
                        }
                    } else {
                        // Request code 3 identifies the microphone screen when the permission
                        // result arrives.
                        requestPermissions(
                            requiredPermissions,
                            PermissionResultCallback(3, this),
                        )
                    }
                }
            }

            // The location@ label lets the dialog builder below pass this MyLocation, because
            // inside the builder's apply, this refers to the builder.
            ACTION_LOCATION -> (target as MyLocation).apply location@{
                // In this branch the ActivityBrightnessBinding comes as the payload and serves
                // only as the permission helper.
                val permissionManager = payload as ActivityBrightnessBinding
                val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

                // activeNetwork is null when there is no active network, and
                // getNetworkCapabilities then returns null, which the check below treats as
                // offline.
                val network = connMgr.activeNetwork
                val capabilities = connMgr.getNetworkCapabilities(network)
                // A network counts as online only if its transports include Wi-Fi, cellular or
                // Ethernet. Any other combination shows "No Internet".
                if (capabilities == null || !(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        )
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                ) {
                    ToastUtils.showToast(this, "No Internet")
                } else {
                    if (permissionManager.hasPermissions(permissions)) {
                        // gpsEnable stays false if the setting is missing, so that case falls
                        // through to the enable-GPS dialog.
                        var gpsEnable = false
                        try {
                            // Any mode other than LOCATION_MODE_OFF counts as enabled, including
                            // device-only and battery-saving modes.
                            gpsEnable = Settings.Secure.getInt(this.contentResolver, Settings.Secure.LOCATION_MODE) !=
                                Settings.Secure.LOCATION_MODE_OFF
                        } catch (e: Settings.SettingNotFoundException) {
                            e.printStackTrace()
                        }

                        if (gpsEnable) {
                            // Without a current fix, the user only sees the wait message and must
                            // tap again once a fix exists.
                            if (gpsTracker!!.currentFix() != null) {
                                // Refresh the stored coordinates from the last fix before reading them
                                if (gpsTracker!!.lastLocation != null) {
                                    gpsTracker!!.myLatitude = gpsTracker!!.lastLocation!!.latitude
                                }
                                // If lastLocation is null, the coordinates stored on the tracker
                                // by earlier reads are used instead.
                                val latitude: Double = gpsTracker!!.myLatitude
                                if (gpsTracker!!.lastLocation != null) {
                                    gpsTracker!!.myLongitude = gpsTracker!!.lastLocation!!.longitude
                                }
                                val longitude: Double = gpsTracker!!.myLongitude
                                // The language tag sets the language of the address text the
                                // geocoder returns.
                                val geocoder = Geocoder(this, Locale.forLanguageTag("hi"))
                                try {
                                    // At most one result is requested, so only index 0 is ever
                                    // read below.
                                    val addressList: List<Address> = geocoder.getFromLocation(
                                        latitude, longitude, 1
                                    )!!

                                    // An empty result list leaves the screen unchanged and shows
                                    // no message.
                                    if (addressList.size > 0) {
                                        // Any Address field can be null, and string templates then
                                        // print the text "null" on that line.
                                        val addressText = "Address Line: ${addressList[0].getAddressLine(0)}\n" +
                                            "${addressList[0].featureName}\n" +
                                            "Locality: ${addressList[0].locality}\n" +
                                            "${addressList[0].premises}\n" +
                                            "Admin Area: ${addressList[0].adminArea}\n" +
                                            "Country code: ${addressList[0].countryCode}\n" +
                                            "Country name: ${addressList[0].countryName}\n" +
                                            "Phone: ${addressList[0].phone}\n" +
                                            "Postbox: ${addressList[0].postalCode}\n" +
                                            "SubLocality: ${addressList[0].subLocality}\n" +
                                            "SubAdminArea: ${addressList[0].subAdminArea}\n" +
                                            "SubThoroughfare: ${addressList[0].subThoroughfare}\n" +
                                            "Thoroughfare: ${addressList[0].thoroughfare}\n" +
                                            "URL: ${addressList[0].url}"

                                        binding.locationText.text = addressText
                                        binding.addressLayout.visibility = View.VISIBLE
                                        // INVISIBLE hides the button but keeps its layout space,
                                        // so the address area does not shift.
                                        binding.button.visibility = View.INVISIBLE
                                    }
                                } catch (e: IOException) {
                                    // A geocoder IOException is only logged, and the screen stays
                                    // as it was.
                                    e.printStackTrace()
                                }
                            } else {
                                ToastUtils.showInfo(this, "Wait..getting \uD83D\uDCCC")
                            }
                        } else {
                            // This is the AndroidX AppCompat builder, imported under an alias,
                            // unlike the platform AlertDialog.Builder used in the speedometer
                            // branch.
                            AlertDialogBuilder(this).apply {
                                setMessage("Your GPS seems to be disabled, do you want to enable it?")
                                setCancelable(false)
                                // Positive action code 1 is handled by DialogPositiveListener for
                                // this screen. Cancelable is false, so the user must pick Yes or
                                // No.
                                setPositiveButton("Yes", DialogPositiveListener(1, this@location))
                                // Dismiss code 3 selects the matching behaviour inside
                                // DialogDismissListener for this screen.
                                setNegativeButton("No", DialogDismissListener(3))
                            }.show()
                        }
                    } else {
                        // Request code 4 routes the permission result back to this location
                        // screen.
                        permissionManager.requestPermissions(permissions, PermissionResultCallback(4, this))
                    }
                }
            }

            ACTION_SOUND_START -> (target as SoundIntensity).apply {
                // Spinner items must be integer strings, because toInt throws
                // NumberFormatException on anything else. The value is stored before the
                // permission check, so it is kept even when permission is then requested.
                sampleIndex = binding.spinner.selectedItem.toString().toInt()

                // After this as-cast, Kotlin smart-casts the stable val payload, so the else
                // branch can call requestPermissions on it without casting again.
                if ((payload as ActivityBrightnessBinding).hasPermissions(permissions)) {
                    // A new recording task is created for every permitted start and replaces any
                    // earlier reference in recordingTask.
                    recordingTask = SoundRecordingTask(this)
                    recordingTask!!.execute("")

                    recording = true
                } else {
                    // Request code 7 identifies the sound-level screen in the permission callback.
                    payload.requestPermissions(permissions, PermissionResultCallback(7, this))
                }
            }

            ACTION_CATEGORY_TO_ACTIVITY -> with(target as CategoryAdapter) {
                // adapterPosition indexes the filtered list, so a tap while a filter is active
                // maps to the visible item, not to the full list.
                val categoryModel = filtered[(payload as CategoryHolder).adapterPosition] as CategoryModel
                // The adapter's listener must be MainActivity, which becomes the starting screen
                // for navigation.
                val activity = listener as MainActivity
                // The match is on the exact display name, so for example "Torch" opens Sos. Any
                // name not listed hits the return, which leaves onClick with no navigation.
                val targetClass = when (categoryModel.categoryName.toString()) {
                    "Sound Level" -> SoundIntensity::class.java
                    "Converter" -> ConvertNew::class.java
                    "Frequency" -> Frequency::class.java
                    "Bob Pendulum" -> BobPendulam::class.java
                    "Mic" -> MicActivity::class.java
                    "Location" -> MyLocation::class.java
                    "Math Solutions" -> MathSolutions::class.java
                    "Leveler" -> Leveler::class.java
                    "Img->Video" -> ImageToVideo::class.java
                    "Binary's" -> BinaryActivity::class.java
                    "Text To Speech" -> TextToSpeech::class.java
                    "Pedometer" -> Pedometer::class.java
                    "Compass" -> CompassActivity::class.java
                    "Torch" -> Sos::class.java
                    "Morse" -> MorseCode::class.java
                    "BMI" -> BMICalculator::class.java
                    "EMI" -> EMICalculator::class.java
                    "Fuel Cost" -> FuelCalculator::class.java
                    "Currency Converter" -> CurrencyConverter::class.java
                    "Country Codes" -> CountryCodes::class.java
                    "Dice" -> DiceActivity::class.java
                    "Your Age" -> AgeCalculator::class.java
                    "Color Picker" -> ColorPicker::class.java
                    "Logic Gates" -> LogicGatesActivity::class.java
                    "Color Detector" -> ColorDetector::class.java
                    "Device Info" -> DeviceInfo::class.java
                    "Word Count" -> WordCount::class.java
                    "Metal Detect" -> MetalDetector::class.java
                    "QR" -> QRCode::class.java
                    "Aspects Ratio" -> AspectsRatiosActivity::class.java
                    "Reminder" -> Remind::class.java
                    "Hidden Recorder" -> HiddenRecorder::class.java
                    "Magnifier" -> MagnifierActivity::class.java
                    "Image Resize" -> ImageCompressor::class.java
                    "World Clock" -> WorldClock::class.java
                    "Motion Detector" -> Accelerometer::class.java
                    "Screen Recorder" -> ScreenRecorder::class.java
                    "Voice Recorder" -> VoiceRecorder::class.java
                    "Secret" -> SecretMessage::class.java
                    "Painting" -> PaintActivity::class.java
                    "Calculator" -> CalculatorActivity::class.java
                    "Piano" -> PianoActivity::class.java
                    "Metronome" -> Metronome::class.java
                    "Periods Tracker" -> PeriodTracker::class.java
                    "Speedometer" -> SpeedometerActivity::class.java
                    "Password" -> PasswordGenActivity::class.java
                    "Periodic Table" -> PeriodicTable::class.java
                    "Sizes" -> SizeChart::class.java
                    "Brightness" -> Brightness::class.java
                    "Science Tools" -> ActivityScience::class.java
                    "Vid->Audio" -> AudioFromVideo::class.java
                    "Meditation" -> Meditation::class.java
                    "Retirement Calculator" -> RetirementCalculator::class.java
                    "Counter" -> Counter::class.java
                    else -> return
                }

                // The navigator is only constructed with the caller and the chosen class, and the
                // instance is not kept.
                ActivityNavigator(activity, targetClass)
            }

            // The tapped holder's position selects an entry in items, which must be an Int, and
            // that value is passed to the listener.
            ACTION_SELECTION_COLOR -> with(target as MixedListAdapter) {
                (listener as ColorSelectionListener).onColorSelected(items[(payload as ColorHolder).adapterPosition] as Int)
            }

            ACTION_MUSIC_OPEN -> with(target as MixedListAdapter) {
                val music = payload as ModelMusic
                val contentIntent = Intent()
                contentIntent.action = Intent.ACTION_VIEW
                // The file path from the model is turned into a content URI, because file paths
                // cannot be shared directly with other apps.
                val file = File(music.mPath)
                val host = host as Context
                // FileProvider throws IllegalArgumentException unless a provider with the
                // authority packageName + ".provider" is declared and its paths cover this file.
                // The MIME type is always audio/mp3, whatever the file's extension.
                contentIntent.setDataAndType(FileProvider.getUriForFile(host, host.packageName + ".provider", file), "audio/mp3")
                contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI.
                contentIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The chooser lets the user pick which app opens the file.
                host.startActivity(Intent.createChooser(contentIntent, "Open File Using..."))
            }

            ACTION_MEDIA_OPEN -> with(target as VideoAdapter) {
                val video = payload as ModelVideo
                val vPath = video.vPath
                val vName = video.vName

                // The adapter's context must be AllVideosList, which is used both for the provider
                // lookup and to launch the chooser.
                val host = context as AllVideosList
                val openIntent = Intent()
                openIntent.action = Intent.ACTION_VIEW
                val videoUri = FileProvider.getUriForFile(host, host.packageName + ".provider", File(vPath))
                // The suffix match is case-sensitive, so "clip.MP4" matches neither case and the
                // intent is sent with no data or type.
                if (vName.endsWith(".jpg")) {
                    openIntent.setDataAndType(videoUri, "image/jpg")
                } else if (vName.endsWith(".mp4")) {
                    openIntent.setDataAndType(videoUri, "video/mp4")
                }
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                openIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                host.startActivity(Intent.createChooser(openIntent, "Open File Using..."))
            }

            ACTION_PEDOMETER -> (target as ActivityBrightnessBinding).apply {
                // Unqualified calls resolve on the Pedometer first and then on the
                // ActivityBrightnessBinding target.
                with(payload as Pedometer) {
                    if (hasPermissions(permissions)) {
                        // isRunning decides whether this tap stops or starts the service. The
                        // toggle keeps the in-memory flag, the button text and the "isRunning"
                        // preference in step.
                        if (isRunning) {
                            // The intent names the same service class that the start branch uses,
                            // so stopService stops that running instance.
                            stopService(Intent(this@with, StepDetectorService::class.java))

                            binding.toggleButton.text = "Start"

                            PreferenceHelper.putBoolean("isRunning", false)

                            isRunning = false
                        } else {
                            // The platform requires a service started with startForegroundService
                            // to call startForeground soon afterwards.
                            startForegroundService(Intent(this@with, StepDetectorService::class.java))

                            // The service receives a static reference to this Pedometer, so it can
                            // reach the screen while it runs.
                            StepDetectorService.pedometer = this@with

                            // The persisted flag is written before the in-memory one; both end up
                            // true once this branch finishes.
                            PreferenceHelper.putBoolean("isRunning", true)

                            binding.toggleButton.text = "Stop"

                            isRunning = true
                        }
                    } else {
                        // Request code 12 routes the permission result back to the pedometer
                        // screen.
                        requestPermissions(permissions, PermissionResultCallback(12, this))
                    }
                }
            }

            ACTION_PERIOD_TRACKER -> (target as PeriodTracker).run {
                // Whatever text the date view shows is saved as is, with no parsing, before the
                // dialog is dismissed.
                PreferenceHelper.putString("periodDate", binding.dateText.text.toString())

                ((payload as Dialog).dismiss())
            }

            ACTION_SPEEDOMETER -> (target as ActivityBrightnessBinding).run {
                // Here the activity is the LocationListener, so the same object is registered at
                // the start and removed at the stop.
                with(payload as SpeedometerActivity) {
                    if (hasPermissions(permissions)) {
                        var gpsEnable = false
                        try {
                            // As in the location branch, any location mode except off counts as
                            // enabled, and a missing setting leaves GPS treated as off.
                            gpsEnable = Settings.Secure.getInt(
                                this@with.contentResolver, Settings.Secure.LOCATION_MODE
                            ) != Settings.Secure.LOCATION_MODE_OFF
                        } catch (e: Settings.SettingNotFoundException) {
                            e.printStackTrace()
                        }

                        if (gpsEnable) {
                            if (isRunning) {
                                // This removes the listener registered in the start branch below,
                                // using the manager stored there.
                                locationManager!!.removeUpdates(this@with)

                                // The persisted flag is cleared together with the in-memory
                                // isRunning.
                                PreferenceHelper.putBoolean("isRunningSpeed", false)

                                isRunning = false

                                binding.startButton.text = "Start"
                                // Setting the base to now before stopping makes the chronometer
                                // show zero.
                                binding.chronometer.base = SystemClock.elapsedRealtime()
                                binding.chronometer.stop()
                                // Clearing this flag lets the next start reset and restart the
                                // chronometer.
                                permissionsGranted = false
                            } else {
                                val manager = getSystemService(LOCATION_SERVICE) as LocationManager
                                // The manager is kept in locationManager so the stop branch can
                                // remove updates later.
                                locationManager = manager

                                // A minimum time of 0 and distance of 0f ask the GPS provider for
                                // every update it produces.
                                manager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER, 0, 0f, this@with
                                )

                                // Despite its name, this flag guards only the first chronometer
                                // start after each stop; the stop branch clears it, so every start
                                // counts from zero.
                                if (!permissionsGranted) {
                                    binding.chronometer.base = SystemClock.elapsedRealtime()
                                    // The base is set to now first, so elapsed time counts from
                                    // this start.
                                    binding.chronometer.start()

                                    permissionsGranted = true
                                }

                                // The persisted flag and the in-memory isRunning are set together,
                                // so both report that tracking is active.
                                PreferenceHelper.putBoolean("isRunningSpeed", true)

                                isRunning = true

                                binding.startButton.text = "Stop"
                            }
                        } else {
                            // Here the platform AlertDialog.Builder is used, and the dialog cannot
                            // be cancelled by tapping outside.
                            val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this@with)

                            // Positive code 3 and dismiss code 6 select this screen's handling
                            // inside the two dialog listeners.
                            alertDialogBuilder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                                .setCancelable(false).setPositiveButton("Yes", DialogPositiveListener(3, this@with))
                                .setNegativeButton("No", DialogDismissListener(6))

                            val alert = alertDialogBuilder.create()

                            alert.show()
                        }
                    } else {
                        // Request code 14 identifies the speedometer screen in the permission
                        // callback.
                        requestPermissions(permissions, PermissionResultCallback(14, this))
                    }
                }
            }

        }
    }

    /**
     * Each constant selects one branch of onClick, and each branch fixes which types target and
     * payload must have.
     */
    companion object {
        /**
         * These codes are private, so any value outside 0 to 11 makes a click do nothing.
         */
        private const val ACTION_BINARY = 0
        private const val ACTION_COUNTER = 1
        private const val ACTION_MIC_START = 2
        private const val ACTION_LOCATION = 3
        private const val ACTION_SOUND_START = 4
        private const val ACTION_CATEGORY_TO_ACTIVITY = 5
        private const val ACTION_SELECTION_COLOR = 6
        private const val ACTION_MUSIC_OPEN = 7
        private const val ACTION_MEDIA_OPEN = 8
        private const val ACTION_PEDOMETER = 9
        private const val ACTION_PERIOD_TRACKER = 10
        private const val ACTION_SPEEDOMETER = 11
    }
}
