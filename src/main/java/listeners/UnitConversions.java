package listeners;

import android.widget.Spinner;
import android.widget.TextView;

import app.camera.ConvertBinding;

import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.galdanex.mobiletoolbox.smarttoolbox.converter.ConvertNew;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The unit converter's tables and arithmetic. Units are keyed by their English names as listed in
 * the unit arrays; each maps to its size in the category's base unit (metre, square metre, litre,
 * kilogram, metre per second, second, byte). Temperature is converted by formula.
 */
public final class UnitConversions {
    /**
     * Maps each category name, in lower case, to its unit array resource, which is also the key of
     * FACTORS.
     */
    private static final Map<String, Integer> ARRAYS = new HashMap<>();
    /**
     * Maps a unit array resource to a map from English unit name to that unit's size in the base
     * unit. Temperature has no entry.
     */
    private static final Map<Integer, Map<String, Double>> FACTORS = new HashMap<>();

    static {
        ARRAYS.put("length", R.array.length_array);
        ARRAYS.put("area", R.array.area_array);
        ARRAYS.put("volume", R.array.volume_array);
        ARRAYS.put("weight", R.array.weight_array);
        ARRAYS.put("temperature", R.array.temperature_array);
        ARRAYS.put("speed", R.array.speed_array);
        ARRAYS.put("time", R.array.duration_array);
        ARRAYS.put("data", R.array.data_array);

        // Names must match the unit array's English text exactly. For example, 1 Mile to Kilometer
        // is 1 × 1609.344 / 1000 = 1.609344.
        table(R.array.length_array,
                "Millimeter", 0.001, "Centimeter", 0.01, "Meter", 1.0, "Kilometer", 1000.0,
                "Inch", 0.0254, "Foot", 0.3048, "Yard", 0.9144, "Mile", 1609.344,
                "Nautical Mile", 1852.0);
        table(R.array.area_array,
                "Square Millimeter", 1e-6, "Square Centimeter", 1e-4, "Square Meter", 1.0,
                "Hectare", 1e4, "Square Kilometer", 1e6, "Square Inch", 0.00064516,
                "Square Foot", 0.09290304, "Square Yard", 0.83612736, "Acre", 4046.8564224,
                "Square Mile", 2589988.110336);
        table(R.array.volume_array,
                "Milliliter", 0.001, "Liter", 1.0, "Cubic Meter", 1000.0,
                "Teaspoon (US)", 0.00492892159375, "Tablespoon (US)", 0.01478676478125,
                "Fluid Ounce (US)", 0.0295735295625, "Cup (US)", 0.2365882365,
                "Pint (US)", 0.473176473, "Quart (US)", 0.946352946, "Gallon (US)", 3.785411784,
                "Gallon (UK)", 4.54609);
        table(R.array.weight_array,
                "Milligram", 1e-6, "Gram", 0.001, "Kilogram", 1.0, "Tonne", 1000.0,
                "Ounce", 0.028349523125, "Pound", 0.45359237, "Stone", 6.35029318);
        // 1 / 3.6 is a double division; a Knot is 1852 m per 3600 s, about 0.5144 m/s.
        table(R.array.speed_array,
                "Meter per Second", 1.0, "Kilometer per Hour", 1 / 3.6, "Mile per Hour", 0.44704,
                "Foot per Second", 0.3048, "Knot", 1852 / 3600.0);
        // A Year counts 365 days: 365 × 86400 = 31536000 seconds.
        table(R.array.duration_array,
                "Millisecond", 0.001, "Second", 1.0, "Minute", 60.0, "Hour", 3600.0,
                "Day", 86400.0, "Week", 604800.0, "Year", 31536000.0);
        // These are binary multiples: a Kilobyte is 1024 bytes, a Megabyte 1024², and so on. A Bit
        // is one eighth of a byte.
        table(R.array.data_array,
                "Bit", 0.125, "Byte", 1.0, "Kilobyte", 1024.0, "Megabyte", 1048576.0,
                "Gigabyte", 1073741824.0, "Terabyte", 1099511627776.0);
    }

    private UnitConversions() {
    }

    /**
     * Arguments alternate between name and factor. Each factor must be a double, because an int
     * fails the Double cast. An odd count reads past the end and throws while the class loads.
     */
    private static void table(int arrayResId, Object... unitsAndFactors) {
        Map<String, Double> factors = new HashMap<>();
        for (int i = 0; i < unitsAndFactors.length; i += 2) {
            // If a name appears twice, the later factor replaces the earlier one.
            factors.put((String) unitsAndFactors[i], (Double) unitsAndFactors[i + 1]);
        }
        FACTORS.put(arrayResId, factors);
    }

    /** The unit array of a category, by its English name in lower case; length when unknown. */
    public static int arrayFor(String category) {
        // A null or unknown category falls back to the length array.
        Integer resId = ARRAYS.get(category);
        return resId != null ? resId : R.array.length_array;
    }

    /** Converts value between two units of the category whose unit array is arrayResId. */
    public static double convert(int arrayResId, String from, String to, double value) {
        // Temperature goes through Celsius: 212 Fahrenheit gives (212 - 32) × 5 / 9 = 100, which
        // is 373.15 Kelvin. Any name other than Fahrenheit or Kelvin is taken as Celsius.
        if (arrayResId == R.array.temperature_array) {
            double celsius;
            if ("Fahrenheit".equals(from)) {
                celsius = (value - 32) * 5 / 9;
            } else if ("Kelvin".equals(from)) {
                celsius = value - 273.15;
            } else {
                celsius = value;
            }
            if ("Fahrenheit".equals(to)) {
                return celsius * 9 / 5 + 32;
            }
            return "Kelvin".equals(to) ? celsius + 273.15 : celsius;
        }
        Map<String, Double> factors = FACTORS.get(arrayResId);
        // The value is multiplied by the from factor and divided by the to factor: 3 Foot to Meter
        // is 3 × 0.3048 / 1 = 0.9144. A name missing from the table throws NullPointerException on
        // unboxing.
        return value * factors.get(from) / factors.get(to);
    }

    /** Up to ten significant digits, without trailing zeros or an exponent. */
    public static String format(double value) {
        // BigDecimal cannot hold NaN or infinity, so these are shown the way Java prints them.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        // new BigDecimal keeps the exact binary value, and rounding to ten digits hides it, so 0.1
        // + 0.2 shows 0.3. toPlainString turns 1E+3 back into 1000.
        String text = new BigDecimal(value).round(new MathContext(10)).stripTrailingZeros().toPlainString();
        return "-0".equals(text) ? "0" : text;
    }

    /**
     * Reads the typed value and the two chosen units, remembers the spinner positions on the
     * activity and shows the converted value with its unit; empty or unreadable input clears the
     * result.
     */
    public static void showResult(ConvertNew activity, ConvertBinding binding) {
        TextView resultText = binding.resultText;
        Spinner firstSpinner = binding.firstSpinner;
        Spinner secondSpinner = binding.secondSpinner;
        int fromPosition = firstSpinner.getSelectedItemPosition();
        int toPosition = secondSpinner.getSelectedItemPosition();
        String input = binding.inputText.getText().toString().trim();
        // A negative position means nothing is selected. Empty input clears the result rather than
        // showing an error.
        if (fromPosition < 0 || toPosition < 0 || input.isEmpty()) {
            resultText.setText("");
            return;
        }
        // The positions are stored before parsing, so they are remembered even when the input does
        // not parse.
        activity.setFirstSpinnerPosition(fromPosition);
        activity.setSecondSpinnerPosition(toPosition);
        double value;
        try {
            // parseDouble also accepts forms such as 1e3 and "NaN"; any other unreadable text
            // clears the result.
            value = Double.parseDouble(input);
        } catch (NumberFormatException e) {
            resultText.setText("");
            return;
        }
        String from = ConvertNew.getEnglishItem(activity, fromPosition, false);
        String to = ConvertNew.getEnglishItem(activity, toPosition, false);
        double converted = convert(activity.getArrayResId(), from, to, value);
        // The unit shown is the spinner's displayed item, not the English name used for the
        // lookup.
        resultText.setText(String.format(Locale.ROOT, "%s %s", format(converted), secondSpinner.getSelectedItem()));
    }
}
