/*
 * The activity converts an entered amount between two currencies chosen from spinners. onCreate
 * inflates the layout and makes the window draw edge to edge. Only when a cellular, Wi-Fi or
 * Ethernet transport is active does it fill both spinners from a bundled JSON list and attach the
 * selection and amount listeners. The companion fetchRate reads the input text together with the
 * public fields fromCurrency and toCurrency, then passes a request URL to the imported
 * two-argument fetchRate on an IO coroutine.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity

import app.camera.CurrencyConverterBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import utils.ToastUtils

import app.listeners.AmountTextWatcher
import app.listeners.fetchRate
import app.listeners.CurrencySelectionListener
import app.listeners.NavigationClickListener

import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast

import com.galdanex.mobiletoolbox.smarttoolbox.R

import androidx.appcompat.app.AppCompatActivity

import java.io.IOException
import java.nio.charset.StandardCharsets

import org.json.JSONException
import org.json.JSONObject

class CurrencyConverter : AppCompatActivity() {
    /**
     * Assigned in onCreate; fetchRate dereferences it, so calling fetchRate before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CurrencyConverterBinding
    @JvmField
    var amount = 0.0f
    @JvmField
    var fromCurrency = "AED"
    @JvmField
    var toCurrency = "USD"

    /**
     * Builds entries in the form "code - name" from the "currencies" object, so {"USD":"United
     * States Dollar"} becomes "USD - United States Dollar". On an IO or JSON error it only prints
     * the stack trace and returns whatever was collected, possibly an empty list.
     */
    fun loadCurrencies(): ArrayList<String> {
        val currencyList = ArrayList<String>()
        try {
            // Load JSON from the raw resource
            val inputStream = resources.openRawResource(R.raw.currencies)
            // The buffer is sized from available() and filled by a single read call.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, StandardCharsets.UTF_8)

            // Parse JSON
            val jsonObject = JSONObject(json)
            val currencies = jsonObject.getJSONObject("currencies")
            val iterator: Iterator<String> = currencies.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = currencies.getString(key)
                currencyList.add("$key - $value")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return currencyList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CurrencyConverterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(8, this))
        val connectivityManager =
            this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork)
        // capabilities is null when there is no active network. In that case the spinners get no
        // adapters and only a toast appears.
        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        ) {
            // Each adapter gets its own list from a separate loadCurrencies call, so the raw file
            // is parsed once for each spinner.
            val fromCurrencySpinner: Spinner = findViewById(R.id.fromCurrencySpinner)
            val toCurrencySpinner: Spinner = findViewById(R.id.toCurrencySpinner)

            // Set adapter for Spinners
            val adapterFrom = ArrayAdapter(
                this, android.R.layout.simple_spinner_item, loadCurrencies()
            )
            adapterFrom.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            fromCurrencySpinner.setAdapter(adapterFrom)
            val adapterTo = ArrayAdapter(
                this, android.R.layout.simple_spinner_item, loadCurrencies()
            )
            adapterTo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            toCurrencySpinner.setAdapter(adapterTo)

            // Set listeners for Spinners
            fromCurrencySpinner.setOnItemSelectedListener(CurrencySelectionListener(this, 0))
            toCurrencySpinner.setOnItemSelectedListener(CurrencySelectionListener(this, 1))
            binding.amountInput.addTextChangedListener(AmountTextWatcher(this, 0))
        } else {
            ToastUtils.showToast(this, "No Internet")
        }

        // Runs whether or not a network is present, so the resource is parsed one more time here.
        Log.d("------", "onCreate: " + loadCurrencies())
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0

        @JvmStatic
        fun fetchRate(activity: CurrencyConverter) {
            if (activity.binding.amountInput.text.length > 0 && !activity.binding.amountInput.text.isBlank()) {
                // The base URL comes from the system property currency.rate.url, or the built-in
                // default if it is unset. The query appends from and to, giving from=AED&to=USD
                // for the initial values.
                var url =
                    System.getProperty("currency.rate.url", "https://api.exconvert.com/fetchOne") + "?access_key=YOUR_ACCESS_KEY&from=" + activity.fromCurrency + "&to=" + activity.toCurrency

                if (activity.fromCurrency.equals(activity.toCurrency)) {
                    Toast.makeText(
                        activity.applicationContext, "Both Currency Can't be Same", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Inside the coroutine, fetchRate(url, activity) resolves to the imported
                    // top-level function by its signature, not to this method.
                    GlobalScope.launch(Dispatchers.IO) { fetchRate(url, activity) }
                }
            }
        }
    }
}
