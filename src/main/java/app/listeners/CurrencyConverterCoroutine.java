/*
 * Suspend lambda with no suspension points. It multiplies the typed amount by the converter's
 * amount field and writes the product into the result field. create builds a fresh instance bound
 * to the same converter for each launch, and invoke runs the body at once and returns Unit.
 */
package app.listeners;

import android.widget.EditText;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.CurrencyConverter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CurrencyConverterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CurrencyConverter converter;

    public CurrencyConverterCoroutine(CurrencyConverter currencyConverter, Continuation completion) {
        super(2, completion);
        this.converter = currencyConverter;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CurrencyConverterCoroutine(converter, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is cast but not used by the body; only the converter captured in the
        // constructor matters.
        CurrencyConverterCoroutine coroutine = (CurrencyConverterCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        CurrencyConverter currencyConverter = converter;
        EditText amountInput = currencyConverter.getBinding().amountInput;
        // parseFloat throws NumberFormatException on empty or non-numeric text; e.g. "2.5" with
        // amount 4.0 writes "10.0".
        String converted = String.valueOf(Float.parseFloat(amountInput.getText().toString()) * currencyConverter.amount);
        currencyConverter.getBinding().resultInput.setText(converted);
        return Unit.INSTANCE;
    }
}
