/*
 * Click handler for the fuel calculator. Action 0 closes the activity. Any other value reads the
 * distance, fuel and price fields, validates them, and shows fuel quantity and cost to two
 * decimals. Validation runs in order, first empty fields and then number parsing, and results are
 * written only after both checks pass.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.FuelCalculator;

import java.util.Arrays;

public final class FuelClickListener implements View.OnClickListener {
    public final FuelCalculator calculator;
    public final int action;

    public FuelClickListener(FuelCalculator fuelCalculator, int action) {
        this.action = action;
        this.calculator = fuelCalculator;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        FuelCalculator fuelCalculator = this.calculator;
        switch (action) {
            case 0: {
                fuelCalculator.finish();
                return;
            }
            default: {
                String distanceText = ((EditText) fuelCalculator.getBinding().distanceField).getText().toString();
                String fuelText = ((EditText) fuelCalculator.getBinding().fuelField).getText().toString();
                String priceText = ((EditText) fuelCalculator.getBinding().priceField).getText().toString();
                // Only exactly empty text is rejected here; a field holding only spaces passes and
                // then fails parsing, because parseDouble trims it to an empty string.
                if (Intrinsics.areEqual(distanceText, "") || Intrinsics.areEqual(fuelText, "") || Intrinsics.areEqual(priceText, "")) {
                    Toast.makeText(fuelCalculator, "All fields are Required", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // These parses only validate the input; their results are discarded and the
                    // values are parsed again below.
                    Double.parseDouble(distanceText);
                    Double.parseDouble(fuelText);
                    Double.parseDouble(priceText);
                } catch (NumberFormatException e) {
                    Toast.makeText(fuelCalculator, "Enter valid numbers", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Quantity is distance divided by the fuel value, so 300 and 15 give 20.00; with a
                // price of 1.5 the cost is 20 × 1.5 = 30.00.
                double quantity = Double.parseDouble(distanceText) / Double.parseDouble(fuelText);
                double cost = Double.parseDouble(distanceText) / Double.parseDouble(fuelText) * Double.parseDouble(priceText);
                ((TextView) fuelCalculator.getBinding().quantityText).setText(String.format("Fuel Quantity: %.2f liters", Arrays.copyOf(new Object[]{Double.valueOf(quantity)}, 1)));
                // String.format with no locale uses the device's default locale, so the decimal
                // separator follows the device settings.
                fuelCalculator.getBinding().costText.setText(String.format("Fuel Cost: %.2f", Arrays.copyOf(new Object[]{Double.valueOf(cost)}, 1)));
                return;
            }
        }
    }
}
