package text;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text on plain-string delimiters (no regular expressions), keeping empty pieces: "a  b"
 * split on " " gives "a", "", "b".
 */
public final class TextSplitter {
    private TextSplitter() {
    }

    /** The pieces between occurrences of any of the delimiters, scanning left to right. */
    public static List<String> split(CharSequence text, String[] delimiters) {
        String s = text.toString();
        List<String> pieces = new ArrayList<>();
        int start = 0;
        int i = 0;
        // Runs through the end position, then stops. The last piece is added after the loop, so a
        // trailing delimiter gives a final empty piece: "a," gives "a" and "".
        while (i <= s.length()) {
            String found = null;
            for (String delimiter : delimiters) {
                // Empty delimiters are skipped because they would never advance i. The first match
                // in array order wins, so with {"-", "--"} the text "a--b" gives "a", "", "b".
                if (!delimiter.isEmpty() && s.startsWith(delimiter, i)) {
                    found = delimiter;
                    break;
                }
            }
            if (found == null) {
                i++;
                continue;
            }
            pieces.add(s.substring(start, i));
            i += found.length();
            start = i;
        }
        // Empty text gives a single empty piece.
        pieces.add(s.substring(start));
        return pieces;
    }
}
