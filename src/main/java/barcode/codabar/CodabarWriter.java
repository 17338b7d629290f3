/*
 * Turns a Codabar message into a row of modules, true for bar and false for space. encode first
 * settles the guards, either checking that both ends use the same guard set or wrapping the text
 * in A. It then sizes the output from the inner characters and writes each character's seven
 * elements, wide ones as two modules, with one space module between characters. It reuses
 * CodabarReader's alphabet, its encodings and its contains helper.
 */
package barcode.codabar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.OneDimensionalCodeWriter;

import java.util.Collections;
import java.util.Set;

public final class CodabarWriter extends OneDimensionalCodeWriter {
    public static final char[] START_STOP_A = {'A', 'B', 'C', 'D'};
    public static final char[] START_STOP_T = {'T', 'N', '*', 'E'};
    public static final char[] ALT_CHARS = {'/', ':', '+', '.'};
    /**
     * The letter A, used to wrap messages that carry no guards.
     */
    public static final char DEFAULT_GUARD = START_STOP_A[0];

    @Override // com.google.zxing.oned.OneDimensionalCodeWriter
    public final boolean[] encode(String str) {
        char[] altGuards = START_STOP_T;
        char[] guards = START_STOP_A;
        String contents = str;
        // A text of length 0 or 1 is always wrapped, so "" becomes "AA".
        if (contents.length() < 2) {
            contents = DEFAULT_GUARD + contents + DEFAULT_GUARD;
        } else {
            char first = Character.toUpperCase(contents.charAt(0));
            char last = Character.toUpperCase(contents.charAt(contents.length() - 1));
            boolean startsWithGuard = CodabarReader.contains(guards, first);
            boolean endsWithGuard = CodabarReader.contains(guards, last);
            boolean startsWithAltGuard = CodabarReader.contains(altGuards, first);
            boolean endsWithAltGuard = CodabarReader.contains(altGuards, last);
            // Both ends must use guards from the same set, either A to D or T, N, * and E. A text
            // that only ends with a guard, or that mixes the two sets, is rejected.
            if (startsWithGuard) {
                if (!endsWithGuard) {
                    throw new IllegalArgumentException("Invalid start/end guards: ".concat(contents));
                }
            } else if (startsWithAltGuard) {
                if (!endsWithAltGuard) {
                    throw new IllegalArgumentException("Invalid start/end guards: ".concat(contents));
                }
            } else if (!endsWithGuard && !endsWithAltGuard) {
                contents = DEFAULT_GUARD + contents + DEFAULT_GUARD;
            } else {
                throw new IllegalArgumentException("Invalid start/end guards: ".concat(contents));
            }
        }
        // The starting 20 is reserved for the two guard characters. Digits, '-' and '$' add nine
        // and the four ALT_CHARS add ten. Inner characters are checked as written, so any letter
        // there throws.
        int width = 20;
        for (int i = 1; i < contents.length() - 1; i++) {
            if (Character.isDigit(contents.charAt(i)) || contents.charAt(i) == '-' || contents.charAt(i) == '$') {
                width += 9;
            } else if (CodabarReader.contains(ALT_CHARS, contents.charAt(i))) {
                width += 10;
            } else {
                throw new IllegalArgumentException("Cannot encode : '" + contents.charAt(i) + "'");
            }
        }
        // Adds one gap module between each pair of characters: "1" becomes "A1A", whose width of
        // 20 + 9 = 29 plus 2 gaps gives 31 modules.
        boolean[] result = new boolean[(contents.length() - 1) + width];
        int position = 0;
        for (int index = 0; index < contents.length(); index++) {
            char upper = Character.toUpperCase(contents.charAt(index));
            char symbol = 'A';
            // At guard positions, T, N, * and E map to A, B, C and D; T keeps the preset A.
            if (index == 0 || index == contents.length() - 1) {
                switch (upper) {
                    case '*':
                        symbol = 'C';
                        break;
                    case 'E':
                        symbol = 'D';
                        break;
                    case 'N':
                        symbol = 'B';
                        break;
                    case 'T':
                        break;
                    default:
                        symbol = upper;
                        break;
                }
            } else {
                symbol = upper;
            }
            int k = 0;
            int code;
            while (true) {
                char[] alphabet = CodabarReader.ALPHABET;
                if (k >= alphabet.length) {
                    // Unmatched symbols get code 0, though the checks above leave only characters
                    // from ALPHABET here.
                    code = 0;
                    break;
                } else if (symbol == alphabet[k]) {
                    code = CodabarReader.CHARACTER_ENCODINGS[k];
                    break;
                } else {
                    k++;
                }
            }
            int bit = 0;
            boolean color = true;
            int wideCount = 0;
            // A set bit marks a wide element, written as two modules
            while (bit < 7) {
                result[position] = color;
                position++;
                // A narrow element, or the second module of a wide one, flips the colour and moves
                // to the next bit; the first module of a wide element changes neither, so it is
                // written twice.
                if (((code >> (6 - bit)) & 1) == 0 || wideCount == 1) {
                    color = !color;
                    bit++;
                    wideCount = 0;
                } else {
                    wideCount++;
                }
            }
            // There is no gap after the last character, so the array ends on that character's
            // final bar.
            if (index < contents.length() - 1) {
                result[position] = false;
                position++;
            }
        }
        return result;
    }

    @Override // com.google.zxing.oned.OneDimensionalCodeWriter
    public final Set getSupportedWriteFormats() {
        return Collections.singleton(BarcodeFormat.CODABAR);
    }
}
