package app.listeners

import android.util.Log
import com.galdanex.mobiletoolbox.smarttoolbox.activity.CurrencyConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL

// DE – Hintergrund-Task, der den aktuellen Wechselkurs ermittelt
// NL – Achtergrondtaak die huidige wisselkoers ophaalt
// FR – Tâche de fond qui récupère le taux de change actuel
internal suspend fun fetchRate(url: String, converter: CurrencyConverter) {
    // Any failure, network, JSON or number format, is only logged and the shown result stays
    // unchanged.
    try {
        val rawJson = URL(url).readText(Charsets.UTF_8)
        // The rate is read as a string under result and the target currency key, then parsed to
        // Float.
        converter.amount = JSONObject(rawJson)
            .getJSONObject("result")
            .getString(converter.toCurrency)
            .toFloat()

        Log.d("Main", converter.amount.toString())
        Log.d("Main", rawJson)

        // The view is updated on the main thread because this function may run on a background
        // dispatcher.
        withContext(Dispatchers.Main) {
            converter.binding.resultInput.setText((converter.binding.amountInput.text.toString().toFloat() * converter.amount).toString())
        }
    } catch (e: Exception) {
        Log.e("Main", e.toString())
    }
}
