/*
 * Handles clicks for the Morse screen and for an alarm dialog, with mode choosing how host, arg1
 * and arg2 are cast. Modes 0 and 1 read MorseCode's input text and translate it through two
 * parallel string arrays: they match against arg1 and emit the entry at the same index of arg2,
 * then write the result to the output field. Any other mode reads a time, a name and a repeat
 * count from a dialog. It passes them to Remind and stores the same values through
 * PreferenceHelper.
 */
package app.listeners

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TimePicker
import com.galdanex.mobiletoolbox.smarttoolbox.R
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MorseCode
import com.galdanex.mobiletoolbox.smarttoolbox.reminder.Remind
import preferences.PreferenceHelper

class MorseAlarmClickListener(val mode: Int, val host: KeyEvent.Callback, val arg1: Any, val arg2: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        val screen = host
        when(mode) {
            0 ->{
                val input = (screen as MorseCode).binding.inputText.text.toString()
                var display = ""
                // Mode 0 matches one character at a time against all 37 arg1 entries. Each match
                // appends the arg2 entry plus a space, and a character with no match adds nothing.
                input.forEach { c -> run {
                    for (i in 0..36) {
                        if (c.toString().equals((arg1 as Array<String>)[i], ignoreCase = true)) {
                            display += (arg2 as Array<String>)[i] + " "
                        }
                    }
                }}
                screen.binding.outputText.setText(display)
            }
            1 ->{
                val input = (screen as MorseCode).binding.inputText.text.toString()
                var display = ""
                // The extra trailing space makes the final token end on a space too, so it is
                // looked up like the others. For "ab cd", the first space yields "ab" and rest
                // becomes "cd ", and the appended space then yields "cd".
                var rest = input + " "
                var token = ""
                var i=0
                rest.forEach { c -> run {
                    var atSpace = false
                    i++
                    if (c.toString().equals(" ",ignoreCase = true)) {
                        atSpace = true
                        token = rest.substring(0,i-1) // token is the string before space
                        // rest is reassigned while forEach keeps walking the original string. This
                        // works because i is reset to 0 on each cut.
                        rest = rest.substring(i) // removing the used part of string
                        i=0
                    }
                    token = token.trim { it <= ' ' }
                    if (atSpace) {
                        // Tokens with no match among the first 37 arg1 entries are dropped, and
                        // matches are joined with no separator. Consecutive spaces produce empty
                        // tokens, which only add output if arg1 holds an empty string.
                        var entry = 0
                        while (entry < 37) {
                            if (token.equals((arg1 as Array<String>)[entry], ignoreCase = true)) {
                                display = display + (arg2 as Array<String>)[entry]
                                break
                            }
                            entry++
                        }
                    }
                } }
                screen.binding.outputText.setText(display) }
            else ->{
                // In this mode host must be a Spinner, arg1 the dialog view that holds the picker
                // and the name field, and arg2 the Remind instance.
                var number: String? = (host as Spinner).selectedItem.toString()
                var repeating = false
                if (number == "Never") {
                    repeating = false
                    number = null
                } else {
                    // The parsed value is not kept. A selection other than "Never" that is not an
                    // integer throws here, before any reminder is set or saved.
                    Integer.parseInt(number)
                    repeating = true
                }
                val dialogView = arg1 as View
                val timePicker = dialogView.findViewById<TimePicker>(R.id.time_picker)
                val minute = timePicker.minute
                val hour = timePicker.hour
                val message = dialogView.findViewById<EditText>(R.id.edit_alarm_name).text.toString()
                (dialogView.parent as ViewGroup).removeView(dialogView)
                (arg2 as Remind).setReminder(minute, hour, message, repeating, number)
                // The stored values mirror the ones just passed to setReminder. When "Never" was
                // chosen, spinVal_ is saved as null and repeatStatus as false.
                PreferenceHelper.putInt("minutes", minute)
                PreferenceHelper.putInt("hour", hour)
                PreferenceHelper.putString("msg", message)
                PreferenceHelper.putString("spinVal_", number)
                PreferenceHelper.putBoolean("repeatStatus", repeating)
                PreferenceHelper.putBoolean("alarmSet", true)
            }
        }
    }
}
