/*
 * Activity for entering text, with copy, clear and four action buttons. Each button, and the
 * toolbar back button, hands this activity and an integer code to WordCountClickListener, which
 * chooses the action. AmountTextWatcher follows edits to the input field. copyToClipboard is the
 * shared helper that places text on the system clipboard.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity

import utils.ToastUtils

import app.listeners.WordCountClickListener
import app.listeners.AmountTextWatcher

import databinding.ActivityWordCountBinding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

class WordCount : AppCompatActivity()
{
    lateinit var binding: ActivityWordCountBinding

    /**
     * An empty string only produces an error toast. Any other text is set as the primary
     * plain-text clip, which replaces what the clipboard held, and a success toast is shown.
     */
    fun copyToClipboard(text:String){
        //if input is empty
        if (text.isEmpty()) {
            ToastUtils.showError(this, "Nothing to Copy")
        }
        else{
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            //create clip data
            val clipData = ClipData.newPlainText("Your message :", text)

            //set clip data to ClipBoard
            clipboard.setPrimaryClip(clipData)

            //print message
            ToastUtils.showSuccess(this, "Code Copied")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)//inflate layout
        binding = ActivityWordCountBinding.inflate(layoutInflater)

        setContentView(binding.root)

        //change statusBar and navigationBar Color
        val window: Window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT


        var textInput=binding.inputText.text.toString().toCharArray();

        // The codes run from 0 (copy) and 1 (toolbar back) through 2 to 5 for the four action
        // views, and 6 for clear.
        binding.copyButton.setOnClickListener(WordCountClickListener(this,0))

        //set word count toolbar back button
        binding.toolbar.setNavigationOnClickListener(WordCountClickListener(this,1))

        binding.firstActionView.setOnClickListener(WordCountClickListener(this,2))

        binding.secondActionView.setOnClickListener(WordCountClickListener(this,3))

        binding.thirdActionView.setOnClickListener(WordCountClickListener(this,4))

        binding.fourthActionView.setOnClickListener(WordCountClickListener(this,5))

        binding.clearButton.setOnClickListener(WordCountClickListener(this,6))

        // Add listeners to EditText
        binding.inputText.addTextChangedListener(AmountTextWatcher(this,1))
    }

}
