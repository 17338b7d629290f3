/*
 * Handles the buttons of the QRCode screen, with mode choosing the action. The actions are opening
 * the image list, closing, generating a QR code or a CODE_128 barcode from the input text with
 * ZXing, saving the shown code as a JPEG, sharing that file, or copying the scan result.
 * Generation renders the encoder's bit matrix into a bitmap, shows it in codeImage and reveals the
 * save button. Saving writes the image into the app's files directory and stores the File on the
 * activity. Sharing reads that same field, so a save must come before a share. The
 * permissionGranted flag, set after each generation, decides whether the share button gets hidden.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList
import com.galdanex.mobiletoolbox.smarttoolbox.activity.QRCode
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import utils.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class QrCodeClickListener(val activity: QRCode, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode) {
            0 ->{
                // The "path" extra tells AllVideosList which content to list; here it is "Images".
                val listIntent = Intent(activity, AllVideosList::class.java)
                listIntent.putExtra("path", "Images")
                activity.startActivity(listIntent)
            }
            1 ->{
                activity.finish()
            }
            2 ->{
                val qrText: String = activity.binding.inputText.editableText.toString()
                // Only an exactly empty string is rejected; text made only of whitespace still
                // goes to the encoder.
                if (qrText != "") {
                    val multiFormatWriter = MultiFormatWriter()
                    var bitMatrix: BitMatrix? = null
                    try {
                        bitMatrix = multiFormatWriter.encode(
                            qrText,
                            BarcodeFormat.QR_CODE, 350, 350
                        )
                    } catch (e: WriterException) {
                        e.printStackTrace()
                        ToastUtils.showError(activity, "Can't make a code of this text")
                        return
                    }
                    // Encoding that threw returned above; were bitMatrix null, the !! would turn that into
                    // a crash.
                    val width = bitMatrix!!.width
                    val height = bitMatrix.height
                    // Pixels are laid out row by row, so bit (x, y) goes to index y * width + x.
                    // In a 350-wide matrix, x 10 on row 2 lands at index 710.
                    val pixels = IntArray(width * height)
                    for (i in 0 until height) {
                        val offset = i * width
                        for (j in 0 until width) {
                            pixels[offset + j] = if (bitMatrix.get(j, i)) Color.BLACK else Color.WHITE
                        }
                    }
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                    // The flag is false only before the first code is generated. That first time
                    // the share button keeps its state, and each later generation hides it until
                    // the new code is saved.
                    if (activity.permissionGranted) {
                        activity.binding.shareButton.visibility = View.GONE
                    }
                    activity.binding.codeImage.visibility = View.VISIBLE
                    activity.binding.codeImage.setImageBitmap(bitmap)
                    activity.binding.saveButton.visibility = View.VISIBLE
                    activity.permissionGranted = true
                } else {
                    ToastUtils.showError(activity, "Enter something")
                }
            }
            3 ->{
                val barText: String = activity.binding.inputText.editableText.toString()
                if (barText != "") {
                    val barWriter = MultiFormatWriter()
                    try {
                        // Here any exception from encoding or drawing, not just WriterException,
                        // ends in the same error toast.
                        val barMatrix = barWriter.encode(
                            barText,
                            BarcodeFormat.CODE_128,
                            600,
                            300
                        )
                        // The matrix is 300 high and 600 wide, or wider for long text. The height is fixed,
                        // not read from the matrix.
                        val barWidth = barMatrix.width
                        val barHeight = 300
                        val barBitmap =
                            Bitmap.createBitmap(barWidth, barHeight, Bitmap.Config.RGB_565)
                        // Pixels are set one at a time, column by column, into an RGB_565 bitmap,
                        // which has no alpha channel; black and white bars need none.
                        for (i in 0 until barWidth) {
                            for (j in 0 until barHeight) {
                                barBitmap.setPixel(
                                    i,
                                    j,
                                    if (barMatrix.get(i, j)) Color.BLACK else Color.WHITE
                                )
                            }
                        }
                        if (activity.permissionGranted) {
                            activity.binding.shareButton.visibility = View.GONE
                        }
                        activity.binding.codeImage.visibility = View.VISIBLE
                        activity.binding.codeImage.setImageBitmap(barBitmap)
                        activity.binding.saveButton.visibility = View.VISIBLE
                        activity.permissionGranted = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showError(activity, "Can't make a code of this text")
                    }
                } else {
                    ToastUtils.showError(activity, "Enter something")
                }
            }
            4 ->{
                val imageWidth = 500
                val imageHeight = 500
                val bitmap: Bitmap
                // Whatever codeImage currently shows is what gets saved, so this relies on a code
                // having been generated first.
                val drawable: Drawable = activity.binding.codeImage.drawable
                if (drawable is BitmapDrawable) {
                    val bitmapDrawable: BitmapDrawable = drawable
                    if (bitmapDrawable.bitmap != null) {
                        // The saved image is always 500 by 500. A 350 QR bitmap is scaled up, a
                        // 600 by 300 barcode is stretched to that square, and a bitmap already
                        // that size is used as is.
                        bitmap = if (imageWidth == bitmapDrawable.bitmap.width && imageHeight == bitmapDrawable.bitmap.height) {
                            bitmapDrawable.bitmap
                        } else {
                            Bitmap.createScaledBitmap(
                                bitmapDrawable.bitmap,
                                imageWidth,
                                imageHeight,
                                true
                            )
                        }
                    } else {
                        throw IllegalArgumentException("bitmap is null")
                    }
                } else {
                    // A drawable that is not a BitmapDrawable is drawn into a new 500 by 500
                    // bitmap. Its bounds are set to that size for the draw and then put back, so
                    // the image view's own layout is unchanged.
                    val bounds = drawable.bounds
                    val left = bounds.left
                    val top = bounds.top
                    val right = bounds.right
                    val bottom = bounds.bottom
                    bitmap = Bitmap.createBitmap(
                        imageWidth,
                        imageHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    drawable.setBounds(0, 0, imageWidth, imageHeight)
                    drawable.draw(Canvas(bitmap))
                    drawable.setBounds(left, top, right, bottom)
                }
                // The name uses a 24-hour clock and no seconds fraction.
                // Saves twice in one second get the same name and overwrite.
                val date = SimpleDateFormat("dd-MM-yyyy-HH-mm-ss", Locale.CANADA).format(Date())
                val fileName = date + ".jpg"
                // The file is kept on the activity because mode 5 later shares this same file.
                activity.file =
                    File(activity.filesDir, fileName)
                val outputStream = FileOutputStream(activity.file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
                outputStream.close()
                ToastUtils.showSuccess(activity, "File Saved \uD83D\uDDC3️")
                // The share button appears only after the file has been written and the stream
                // closed.
                activity.binding.shareButton.visibility = View.VISIBLE
            }
            5 ->{
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // This assignment replaces the read flag set on the line before rather than adding
                // to it.
                shareIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                // The read grant is added back, so the receiver can open the shared file.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.type = "image/*"
                shareIntent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(activity, activity.packageName + ".provider", activity.file)
                )
                activity.startActivity(Intent.createChooser(shareIntent, "Share image"))
            }
            else ->{
                // ".." is treated as the placeholder meaning nothing has been scanned yet; only
                // real, non-empty result text is copied.
                if (activity.binding.resultText.text.toString() != "..") {
                    val text = activity.binding.resultText.text.toString()
                    if (text.isEmpty()) {
                        ToastUtils.showError(
                            activity,
                            "Nothing To Copy"
                        )
                    } else {
                        val clipboard =
                            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("Your message :", text)
                        clipboard.setPrimaryClip(clip)
                        ToastUtils.showSuccess(
                            activity,
                            "Message Copied"
                        )
                    }
                } else {
                    ToastUtils.showError(activity, "Scan Something️")
                }
            }
        }
    }
}
