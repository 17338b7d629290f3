/*
 * Listens to the two currency spinners. Mode 0 sets the source currency and any other mode sets
 * the target. Each takes the currency code from the selected item's text and then fetches a rate.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.CurrencyConverter;

import kotlin.NotImplementedError;
import kotlin.text.StringsKt;

public final class CurrencySelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * 0 writes fromCurrency; any other value writes toCurrency.
     */
    public final int mode;
    public final CurrencyConverter converter;

    public CurrencySelectionListener(CurrencyConverter currencyConverter, int mode) {
        this.mode = mode;
        this.converter = currencyConverter;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (mode) {
            case 0: {
                // A null adapter view gives a null item, which String.valueOf turns into "null",
                // and that string then becomes the code.
                Object itemAtPosition = adapterView != null ? adapterView.getItemAtPosition(position) : null;
                CurrencyConverter currencyConverter = converter;
                // The code is the text before the first " - "; e.g. "USD - US Dollar" gives "USD",
                // and an item without the separator is used whole.
                String code = (String) StringsKt.split(String.valueOf(itemAtPosition), new String[]{" - "}, false, 0).get(0);
                currencyConverter.fromCurrency = code;
                // The field is assigned before the fetch, so the fetch sees the new selection.
                CurrencyConverter.fetchRate(currencyConverter);
                return;
            }
            default: {
                Object itemAtPosition = adapterView != null ? adapterView.getItemAtPosition(position) : null;
                CurrencyConverter currencyConverter = converter;
                String code = (String) StringsKt.split(String.valueOf(itemAtPosition), new String[]{" - "}, false, 0).get(0);
                currencyConverter.toCurrency = code;
                CurrencyConverter.fetchRate(currencyConverter);
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        switch (mode) {
            case 0:
            default:
                // Both modes throw NotImplementedError when the spinner reports that nothing is
                // selected.
                throw new NotImplementedError();
        }
    }
}
