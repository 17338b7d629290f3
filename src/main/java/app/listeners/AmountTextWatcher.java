/*
 * Reacts to edits in a text field for one of two screens, chosen by the mode given at
 * construction. Mode 0 treats the owner as the currency converter: each finished edit triggers a
 * rate fetch, and a short toast appears if that throws, while the other two callbacks only log.
 * Any other mode treats the owner as the word counter. On every change it recomputes word, line,
 * character, vowel and consonant counts from the whole input field and writes them to that
 * screen's labels. The owner is cast according to the mode, so pairing a mode with the other
 * activity fails with ClassCastException on the first callback.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.CurrencyConverter;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.WordCount;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public final class AmountTextWatcher implements TextWatcher {
    /**
     * 0 selects currency-converter behaviour; any other value selects word counting.
     */
    public final int mode;
    public final AppCompatActivity owner;

    public AmountTextWatcher(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                CurrencyConverter currencyConverter = (CurrencyConverter) owner;
                try {
                    CurrencyConverter.fetchRate(currencyConverter);
                    return;
                } catch (Exception e) {
                    Toast.makeText(currencyConverter.getApplicationContext(), "Type a value", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // Word-count mode does all its work in onTextChanged, so nothing happens here.
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        switch (this.mode) {
            case 0:
                Log.d("Main", "Before Text Changed");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                Log.d("Main", "OnTextChanged");
                return;
            default:
                WordCount wordCount = (WordCount) owner;
                // Reads the field itself rather than the callback's sequence, so the counts always
                // cover the full current text.
                String original = wordCount.getBinding().inputText.getText().toString();
                // Newlines become spaces so words on different lines split apart; e.g. "a\nb"
                // becomes "a b", which gives 2 words.
                String text = StringsKt.replace(original, "\n", " ", false);
                List words = StringsKt.split(text, new String[]{" "}, false, 0);
                // Counts every character except spaces, after newlines have become spaces; e.g.
                // "hi you" gives 5, while tabs and punctuation still count.
                char[] chars = StringsKt.replace(text, " ", "", false).toCharArray();
                // Splits the untouched text on '\n', so empty input reports 1 line and a trailing
                // newline adds an empty last line.
                List lines = StringsKt.split(original, new String[]{"\n"}, false, 0);
                // Empty pieces from leading, trailing or repeated spaces are subtracted; e.g. " a
                // b" splits into ["", "a", "", "b"], giving 4 - 2 = 2 words, and empty input
                // ([""]) gives 0.
                wordCount.getBinding().wordCount.setText("Words : " + (words.size() - Collections.frequency(words, "")));
                wordCount.getBinding().lineCount.setText("Lines : " + lines.size());
                wordCount.getBinding().charCount.setText("Characters : " + chars.length);
                String lower = text.toLowerCase(Locale.CANADA);
                int length = lower.length();
                Pattern vowelPattern = Pattern.compile("[aeiou]");
                // The ranges skip a, e, i, o and u, leaving 21 consonants including y.
                Pattern consonantPattern = Pattern.compile("[b-d]|[f-h]|[j-n]|[p-t]|[v-z]");
                int vowels = 0;
                int consonants = 0;
                // Each character of the lowercased text is tested on its own, so upper case
                // letters count too, while digits, punctuation and letters outside a-z count as
                // neither.
                for (int index = 0; index < length; index++) {
                    String letter = String.valueOf(lower.charAt(index));
                    if (vowelPattern.matcher(letter).matches()) {
                        vowels++;
                    } else if (consonantPattern.matcher(letter).matches()) {
                        consonants++;
                    }
                }
                wordCount.getBinding().vowelCount.setText("Vowels : " + vowels);
                wordCount.getBinding().consonantCount.setText("Consonants : " + consonants);
                return;
        }
    }
}
