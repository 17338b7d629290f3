/*
 * Lets the user build an ARGB colour from four seek bars and shows it live as a preview swatch, a
 * hex string and a decimal tuple. onCreate inflates the view binding, which every other method
 * reaches through getBinding, and registers this activity as the single change listener for all
 * four bars. Each progress change updates one channel field and then redraws all three outputs
 * from the current fields. copyColorCode is public, so code outside the class can put a string on
 * the system clipboard.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity

import java.util.Locale

import app.camera.BrightnessValueListener
import app.listeners.ColorPickerClickListener
import utils.ToastUtils
import databinding.ColorPickerBinding

class ColorPicker : AppCompatActivity(), SeekBar.OnSeekBarChangeListener {
    var alpha=  255
    @JvmField var blue= INITIAL_VALUE
    @JvmField var green= INITIAL_VALUE
    @JvmField var red= INITIAL_VALUE

    /**
     * An empty code only shows a toast and leaves the clipboard alone. Any other code replaces the
     * current primary clip as plain text.
     */
    fun copyColorCode(code: String) {
      if (code.isEmpty()){
    ToastUtils.showToast(this, "No Code to copy")
    }else{
    var clipboardManager: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Your message :", code))
        ToastUtils.showMessage(this, "Code copied")}
    }

    private lateinit var binding: ColorPickerBinding
    /**
     * binding is lateinit, so calling this before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    fun getBinding(): ColorPickerBinding {
        return this.binding
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val newBinding: ColorPickerBinding = ColorPickerBinding.inflate(layoutInflater)
        this.binding = newBinding

        setContentView(getBinding().root)

        // Lays the content out behind a transparent status bar and navigation bar.
        this.window.also { it ->
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.statusBarColor = Color.TRANSPARENT
            it.navigationBarColor = Color.TRANSPARENT
        }


        this.getBinding().toolbar.setNavigationOnClickListener(ColorPickerClickListener(this,0))

        this.getBinding().pickColorButton.setOnClickListener(ColorPickerClickListener(this,1))

        this.getBinding().colorSeekBar.setOnColorChangeListener(BrightnessValueListener(24, this))

        this.getBinding().redSeekBar.setOnSeekBarChangeListener(this)
        this.getBinding().greenSeekBar.setOnSeekBarChangeListener(this)
        this.getBinding().blueSeekBar.setOnSeekBarChangeListener(this)
        this.getBinding().alphaSeekBar.setOnSeekBarChangeListener(this)

        this.getBinding().hexCopyImage.setOnClickListener(ColorPickerClickListener(this,2))

        this.getBinding().argbCopyImage.setOnClickListener(ColorPickerClickListener(this,3))
    }

    /**
     * The bar is matched by its view id. A bar that matches none of the four changes no channel
     * but still triggers a redraw. Progress is used unchanged, so each bar's maximum sets its
     * channel's range. Example: alpha 255, red 18, green 52, blue 171 gives #FF1234AB and
     * (255,18,52,171).
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        seekBar.also {
            if (it.id == getBinding().redSeekBar.id) {
                this.red = progress
            }
            else if (it.id == getBinding().greenSeekBar.id) {
                this.green = progress
            }
            else if (it.id == getBinding().blueSeekBar.id) {
                this.blue = progress
            }
            else if (it.id == getBinding().alphaSeekBar.id) {
                this.alpha = progress
            }
            getBinding().colorPreview.setBackgroundColor(Color.argb(this.alpha, this.red, this.green, this.blue))
            // Each channel is written as two hex digits: #AARRGGBB
            this.getBinding().hexText.setText(("#" + String.format("%02x", this.alpha) + String.format("%02x", this.red) + String.format("%02x", this.green) + String.format("%02x", this.blue)).uppercase(Locale.CANADA))
            getBinding().rgbText.setText(String.format("(%d,%d,%d,%d)", *arrayOf(this.alpha, this.red, this.green, this.blue)))
        }
    }

    /**
     * The listener interface requires this, but all the work is done in onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    companion object {
        const val INITIAL_VALUE: Int = 0

    }


}
