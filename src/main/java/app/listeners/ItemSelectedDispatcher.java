/*
 * Handles spinner selections for four screens, chosen by kind. Kind 0 sets the binary tool's
 * operator and hides the second operand for NOT. Kind 1 shows the chosen logic gate's drawing,
 * texts and truth table. Kind 2 shifts the world clock by the selected zone's raw offset and
 * displays it, and other kinds unhide the selection of a drop-down list. The position indexes
 * BinaryOperator.ALL, GateCatalog.gates and GateType.ALL directly, so each list must follow the
 * spinner's item order. onNothingSelected changes nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.BinaryActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.LogicGatesActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.WorldClock;
import com.galdanex.mobiletoolbox.smarttoolbox.views.LogicGateView;

import databinding.WorldClockBinding;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class ItemSelectedDispatcher implements AdapterView.OnItemSelectedListener {
    public final int kind;
    /**
     * Its runtime type depends on kind: BinaryActivity, LogicGatesActivity, WorldClock or
     * DropDownPopup.
     */
    public final Object target;

    public ItemSelectedDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Kinds 0 and 1 require a non-null view; a selection reported with a null view
                // throws NullPointerException before any state changes.
                Intrinsics.checkNotNullParameter(view, "view");
                // A position beyond BinaryOperator.ALL throws IndexOutOfBoundsException.
                BinaryOperator selected = (BinaryOperator) BinaryOperator.ALL.get(position);
                BinaryActivity binaryActivity = (BinaryActivity) target;
                // The call's only effect is a NullPointerException when target is null.
                binaryActivity.getClass();
                Intrinsics.checkNotNullParameter(selected, "<set-?>");
                binaryActivity.operator = selected;
                // NOT takes one operand, so the second input and its label are hidden for it and
                // shown again for every other operator.
                if (selected == BinaryOperator.NOT) {
                    View secondBinary = (EditText) binaryActivity.getBinding().secondBinary;
                    Intrinsics.checkNotNullExpressionValue(secondBinary, "secondBinary");
                    secondBinary.setVisibility(View.GONE);
                    View textSecBin = binaryActivity.getBinding().textSecBin;
                    Intrinsics.checkNotNullExpressionValue(textSecBin, "textSecBin");
                    textSecBin.setVisibility(View.GONE);
                    return;
                }
                View secondBinary = (EditText) binaryActivity.getBinding().secondBinary;
                Intrinsics.checkNotNullExpressionValue(secondBinary, "secondBinary");
                secondBinary.setVisibility(View.VISIBLE);
                View textSecBin = binaryActivity.getBinding().textSecBin;
                Intrinsics.checkNotNullExpressionValue(textSecBin, "textSecBin");
                textSecBin.setVisibility(View.VISIBLE);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(view, "view");
                // GateCatalog.gates and GateType.ALL are read at the same position, so their
                // entries must line up.
                LogicGate logicGate = (LogicGate) GateCatalog.gates.get(position);
                // Each row is a Pair of the input list and the Boolean output.
                List truthTable = logicGate.truthTable;
                String result = "";
                // The default gate has a single input; all others take two
                if (logicGate.equals(GateCatalog.defaultGate)) {
                    Iterator iterator = truthTable.iterator();
                    while (iterator.hasNext()) {
                        Pair row = (Pair) iterator.next();
                        List inputs = (List) row.getFirst();
                        boolean output = ((Boolean) row.getSecond()).booleanValue();
                        // Every row is also printed to standard output, in both branches.
                        System.out.println((Object) ("Inputs: " + inputs + " -> Output: " + output));
                        result = result + inputs.get(0) + " = " + output + "\n";
                    }
                } else {
                    Iterator iterator = truthTable.iterator();
                    while (iterator.hasNext()) {
                        Pair row = (Pair) iterator.next();
                        List inputs = (List) row.getFirst();
                        boolean output = ((Boolean) row.getSecond()).booleanValue();
                        System.out.println((Object) ("Inputs: " + inputs + " -> Output: " + output));
                        // Only the first two inputs are shown; a row whose inputs are [a, b] with
                        // output true adds "a , b = true" and a newline.
                        result = result + inputs.get(0) + " , " + inputs.get(1) + " = " + output + "\n";
                    }
                }
                LogicGatesActivity logicGatesActivity = (LogicGatesActivity) target;
                ((LogicGateView) logicGatesActivity.getBinding().gateView).setGate((GateType) GateType.ALL.get(position));
                ((TextView) logicGatesActivity.getBinding().titleView).setText(logicGate.name);
                logicGatesActivity.getBinding().descriptionView.setText(logicGate.description);
                ((TextView) logicGatesActivity.getBinding().resultView).setText(result);
                ((ImageView) logicGatesActivity.getBinding().imageView).setImageResource(logicGate.imageResId);
                return;
            case 2:
                WorldClock worldClock = (WorldClock) target;
                // refreshTime runs first so getMiliSec reflects the current time before the zone
                // offset is added.
                worldClock.refreshTime();
                Intrinsics.checkNotNull(parent);
                String.valueOf(parent.getItemIdAtPosition(position));
                Object itemAtPosition = parent.getItemAtPosition(position);
                // An ID that TimeZone does not recognise yields the GMT zone, not an error.
                TimeZone timeZone = TimeZone.getTimeZone(itemAtPosition.toString());
                String displayName = timeZone.getDisplayName(Locale.ENGLISH);
                // getRawOffset leaves out daylight saving. An offset of 19800000 ms is 330
                // minutes, which gives hours 5 and minutes 30 and is shown as "GMT  5:30".
                int rawOffset = timeZone.getRawOffset() / 60000;
                int hours = rawOffset / 60;
                int minutes = rawOffset % 60;
                // The raw offset in milliseconds is added to the stored time, and currentDate is
                // built from the sum.
                worldClock.setMiliSec(worldClock.getMiliSec() + timeZone.getRawOffset());
                worldClock.currentDate = new Date(worldClock.getMiliSec());
                ((TextView) worldClock.getBinding().zoneView).setText(displayName + "\nGMT  " + hours + ":" + String.format(Locale.ENGLISH, "%02d", minutes));
                WorldClockBinding binding = worldClock.getBinding();
                DateFormat simpleDateFormat = worldClock.simpleDateFormat;
                // simpleDateFormat must be set before a zone is picked, or
                // UninitializedPropertyAccessException is thrown.
                if (simpleDateFormat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("simpleDateFormat");
                    throw null;
                }
                Date date = worldClock.currentDate;
                if (date == null) {
                    // The exception message names resultDate, although the field checked is
                    // currentDate.
                    Intrinsics.throwUninitializedPropertyAccessException("resultDate");
                    throw null;
                }
                ((TextView) binding.timeView).setText("" + simpleDateFormat.format(date));
                // Clearing the stored time keeps offsets from piling up across selections; each
                // selection starts again from refreshTime.
                worldClock.setMiliSec(0L);
                return;
            default:
                // With no item selected, selection hiding is left unchanged.
                if (position != AdapterView.INVALID_POSITION) {
                    widgets.DropDownList dropDownList = ((widgets.DropDownPopup) target).list;
                    // If the popup has no list yet, the selection is ignored.
                    if (dropDownList != null) {
                        dropDownList.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> parent) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Kinds 0 and 1 only check that parent is non-null; no kind changes any state.
                Intrinsics.checkNotNullParameter(parent, "parent");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                return;
            default:
                return;
        }
    }
}
