/*
 * Builds a unit converter screen from a layout inflated by numeric id, and refuses to run unless
 * every required view is present. onCreate looks up seven views one at a time, wraps them in
 * ConvertBinding, makes the system bars transparent, fills the mode spinner from the time array
 * and then attaches the listeners. setupSpinners fills either the mode spinner or both unit
 * spinners. getEnglishItem reads an item at a given index from English resources. The public
 * arrayResId field is shared state: getEnglishItem reads it outside time mode, so it must name the
 * array that was loaded into the unit spinners.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.converter

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import androidx.appcompat.app.AppCompatActivity

import app.camera.ConvertBinding

import androidx.viewbinding.ViewBindings

import com.galdanex.mobiletoolbox.smarttoolbox.R

import app.listeners.NavigationClickListener

import listeners.InputTextWatcher
import listeners.NoOpItemSelectedListener
import listeners.SpinnerSelectionListener

import java.util.Locale

class ConvertNew : AppCompatActivity() {
    var firstSpinnerPosition = 0
    var secondSpinnerPosition = 0
    /**
     * Starts as the length array. In non-time mode getEnglishItem indexes into whatever this
     * holds, so an index past that array's end throws ArrayIndexOutOfBoundsException.
     */
    var arrayResId = R.array.length_array

    companion object {
        /**
         * Passed as the second argument to the mode spinner's SpinnerSelectionListener, while the
         * second unit spinner's listener gets 1.
         */
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun setupSpinners(activity: ConvertNew, binding: ConvertBinding, arrayResourceId: Int, useDefaultArray: Boolean) {
            // When true, only singleSpinner gets an adapter, built from the time array, and
            // arrayResourceId is ignored. When false, only the two unit spinners are filled.
            if (useDefaultArray) {
                // Используем стандартный массив для временных единиц
                ArrayAdapter.createFromResource(
                    activity,
                    R.array.time_array,
                    R.layout.spinner_item_custom
                ).also { adapter ->
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    with(binding.singleSpinner) {
                        this.adapter = adapter

                        // Проверяем текущий язык
                        val currentLanguage = Locale.getDefault().language

                        // Если язык - русский, меняем отступ
                        if (currentLanguage == "ru") {
                            // The cast throws ClassCastException if the parent layout does not
                            // supply margin params. setMargins also resets the left, right and
                            // bottom margins to 0, and the top value is in pixels.
                            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.setMargins(0, 125, 0, 0)
                            // Assigning the params back through the setter requests a new layout,
                            // so the changed margin takes effect.
                            this.layoutParams = layoutParams
                        }
                    }
                }
            } else {
                // Используем переданный массив для двух спиннеров
                ArrayAdapter.createFromResource(
                    activity,
                    arrayResourceId,
                    R.layout.spinner_item_custom
                ).also { adapter ->
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    with(binding) {
                        // Both spinners share one adapter, so they always list the same units in
                        // the same order.
                        firstSpinner.adapter = adapter
                        secondSpinner.adapter = adapter
                    }
                }
            }
        }

        @JvmStatic
        fun getEnglishItem(activity: ConvertNew, index: Int, isTimeMode: Boolean): String {
            // English goes into a copy, so the activity keeps its own locale; the new context's
            // resources now report an English locale too.
            val config = android.content.res.Configuration(activity.resources.configuration)
            config.setLocale(Locale("en")) // Set the English locale
            val localizedContext = activity.createConfigurationContext(config)

            // Only the time-mode result is lowercased. Locale.ROOT keeps the lowercasing
            // independent of the device language; the other branch returns the item unchanged.
            return if (isTimeMode) {
                localizedContext.resources.getStringArray(R.array.time_array)[index].lowercase(Locale.ROOT)
            } else {
                localizedContext.resources.getStringArray(activity.arrayResId)[index]
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The view is inflated without a parent, so it stays detached until setContentView
        // attaches it.
        val view = layoutInflater.inflate(2131558443, null, false)

        // Идентификатор представления, которое ищем в разметке в данный момент
        var missingId = 2131362048
        if ((ViewBindings.findChildViewById(view, 2131362048) as TextView?) != null) {
            missingId = 2131362049
            val firstSpinner = ViewBindings.findChildViewById(view, 2131362049) as Spinner?
            if (firstSpinner != null) {
                missingId = 2131362050
                val secondSpinner = ViewBindings.findChildViewById(view, 2131362050) as Spinner?
                if (secondSpinner != null) {
                    missingId = 2131362128
                    val inputText = ViewBindings.findChildViewById(view, 2131362128) as EditText?
                    if (inputText != null) {
                        // The root must be a LinearLayout, or this cast throws before the
                        // remaining lookups run.
                        val root = view as LinearLayout
                        missingId = 2131362515
                        val resultText = ViewBindings.findChildViewById(view, 2131362515) as TextView?
                        if (resultText != null) {
                            missingId = 2131362754
                            val toolbar = ViewBindings.findChildViewById(view, 2131362754) as Toolbar?
                            if (toolbar != null) {
                                missingId = 2131362790
                                val singleSpinner = ViewBindings.findChildViewById(view, 2131362790) as Spinner?
                                if (singleSpinner != null) {
                                    // The binding is created only after all seven lookups have
                                    // succeeded, so none of its views can be null.
                                    val binding = ConvertBinding(root, firstSpinner, secondSpinner, inputText, resultText, toolbar, singleSpinner)

                                    // The content view is set before the window flags, so the
                                    // decor view already hosts this layout when the flags are
                                    // applied.
                                    setContentView(root)

                                    // Установим цвет статус-бара и края
                                    window.apply {
                                        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                        // With this flag and transparent bar colors, content is
                                        // drawn behind the status and navigation bars.
                                        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        statusBarColor = Color.TRANSPARENT
                                        navigationBarColor = Color.TRANSPARENT
                                    }

                                    // Кнопка навигации тулбара
                                    toolbar.setNavigationOnClickListener(NavigationClickListener(16, this))

                                    // Спиннер для выбора режима
                                    setupSpinners(this, binding, arrayResId, useDefaultArray = true)

                                    // Установите слушатель для третьего спиннера
                                    singleSpinner.onItemSelectedListener = SpinnerSelectionListener(this, DEFAULT_POSITION, binding)

                                    // Спиннеры для первого и второго значения
                                    firstSpinner.onItemSelectedListener = NoOpItemSelectedListener()
                                    // The first spinner's listener does nothing, so only a change
                                    // in the second unit spinner or the mode spinner reaches a
                                    // SpinnerSelectionListener.
                                    secondSpinner.onItemSelectedListener = SpinnerSelectionListener(this, 1, binding)

                                    // Слушатель для текста в EditText
                                    inputText.addTextChangedListener(InputTextWatcher(binding, this))
                                    // The early return is the only success path; without it, every
                                    // successful setup would fall through to the exception.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName itself throws Resources.NotFoundException if the id is not a known
        // resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
