/*
 * Handles three button actions on the location screen, chosen by mode: 0 closes the MyLocation
 * activity, 1 copies the text shown in its locationText to the clipboard, and any other value
 * shares that text through a chooser. Copying and sharing both treat the exact "Your Location 📌"
 * text as meaning no location is known yet, and show an error toast instead.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MyLocation
import utils.ToastUtils

class LocationClickListener(val location: MyLocation, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode) {
            0 ->{
                location.finish()
            }
            1 ->{
                // The placeholder check runs first, so the empty-text error below only appears
                // when the text is neither the placeholder nor filled in.
                if (location.binding.locationText.text.toString() != "Your Location 📌") {
                    val text = location.binding.locationText.text.toString()
                    if (text.isEmpty()) {
                        ToastUtils.showError(
                            location,
                            "Nothing to copy"
                        )
                    } else {
                        val clipboard =
                            location.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The label only describes the clip; the copied content is the location
                        // text itself.
                        val clip = ClipData.newPlainText("Your message :", text)
                        clipboard.setPrimaryClip(clip)
                        ToastUtils.showSuccess(
                            location,
                            "Location Copied"
                        )
                    }
                } else {
                    ToastUtils.showError(
                        location,
                        "No Location found"
                    )
                }
            }
            else ->{
                // Every mode value other than 0 and 1, including negatives, lands here and shares
                // the text as plain text through a system chooser.
                if (location.binding.locationText.text.toString() != "Your Location 📌") {
                    val str = location.binding.locationText.text.toString()
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, str)
                    location.startActivity(Intent.createChooser(intent, "Share Via"))
                } else {
                    ToastUtils.showError(
                        location,
                        "No Location found"
                    )
                }
            }
        }
    }
}
