package app.listeners;

import android.widget.EditText;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.CurrencyConverter;

/**
 * Coroutine body that multiplies the typed amount by currencyConverter.amount and shows the
 * product in the result field.
 */
public final class CurrencyConverterCoroutine extends q4.e_2 implements x4.p_2 {
    public final CurrencyConverter converter;

    public CurrencyConverterCoroutine(CurrencyConverter currencyConverter, o4.d_2 completion) {
        super(completion);
        this.converter = currencyConverter;
    }

    @Override
    public final o4.d_2 b(Object value, o4.d_2 completion) {
        // Each call builds a fresh instance bound to the given completion. The scope value is not
        // stored.
        return new CurrencyConverterCoroutine(converter, completion);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        CurrencyConverterCoroutine coroutine = (CurrencyConverterCoroutine) b((I4.m_2) scope, (o4.d_2) completion);
        m4.i_2 unit = m4.i_2.c;
        coroutine.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object result) {
        w3.b_2.B(result);
        CurrencyConverter currencyConverter = converter;
        EditText amountInput = (EditText) currencyConverter.getBinding().amountInput;
        // Float.parseFloat throws NumberFormatException on input such as "" or "12a". An input of
        // "2" with amount 1.5 gives "3.0".
        String converted = String.valueOf(Float.parseFloat(amountInput.getText().toString()) * currencyConverter.amount);
        ((EditText) currencyConverter.getBinding().resultInput).setText(converted);
        return m4.i_2.c;
    }
}
