/*
 * Keeps the counter's selected minutes and seconds in step with two number pickers. Kind 0 stores
 * the minutes picker's value, and any other kind stores the seconds value. Both rebuild the
 * summary text from the two stored fields.
 */
package app.listeners;

import android.widget.NumberPicker;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.Counter;

import databinding.CounterBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CounterValueChangeListener implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final Counter target;

    public CounterValueChangeListener(Counter counter, int kind) {
        this.kind = kind;
        this.target = counter;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        int kind = this.kind;
        Counter counter = this.target;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(counter, "this$0");
                // The value is read back from the picker rather than from newValue. The text uses
                // both fields, so the other field keeps its last value: minutes 2 with stored
                // seconds 30 gives "2 Min 30 sec".
                counter.minutes = picker.getValue();
                CounterBinding binding = counter.getBinding();
                String text = counter.minutes + " Min " + counter.seconds + " sec";
                binding.selectedTimeText.setText(text);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(counter, "this$0");
                // Same as kind 0 with the roles swapped; the minutes shown are whatever kind 0
                // last stored.
                counter.seconds = picker.getValue();
                CounterBinding binding = counter.getBinding();
                String text = counter.minutes + " Min " + counter.seconds + " sec";
                binding.selectedTimeText.setText(text);
                break;
            }
        }
    }
}
