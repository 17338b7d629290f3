/*
 * Decodes one Codabar symbol from a single row of pixels. decodeRow turns the row into alternating
 * white and black run lengths in counters, then tries each bar run as the start of a character,
 * using findCharacterIndex to classify seven runs as narrow or wide and look the result up in
 * CHARACTER_ENCODINGS. From a start guard with enough quiet space before it, characters are read
 * until a second guard or the end of the row. Every run is then checked against width limits taken
 * from the whole symbol, the guards are validated and optionally stripped, and the symbol's left
 * and right x are returned.
 */
package barcode.codabar;

import com.google.zxing.common.BitArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.oned.OneDReader;

import java.util.Arrays;
import java.util.Map;

public final class CodabarReader extends OneDReader {
    public static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();
    public static final int[] CHARACTER_ENCODINGS = {3, 6, 9, 96, 18, 66, 33, 36, 48, 72, 12, 24, 69, 81, 84, 21, 26, 41, 11, 14};
    public static final char[] START_END_CHARS = {'A', 'B', 'C', 'D'};
    public final StringBuilder result = new StringBuilder(20);
    public int[] counters = new int[80];
    public int counterLength = 0;

    public static boolean contains(char[] array, char key) {
        if (array != null) {
            for (char c : array) {
                if (c == key) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override // com.google.zxing.oned.OneDReader
    public final Result decodeRow(int rowNumber, BitArray row, Map map) throws NotFoundException {
        char[] alphabet = ALPHABET;
        Arrays.fill(this.counters, 0);
        this.counterLength = 0;
        // Runs are counted from the first white, so counters[0] is the leading white run, bars
        // sit at odd indices and spaces at even ones.
        int position = row.getNextUnset(0);
        int end = row.getSize();
        if (position >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        int count = 0;
        // expected is the colour that ends the current run; a pixel of the other colour extends
        // it.
        boolean expected = true;
        while (position < end) {
            if (row.get(position) != expected) {
                count++;
            } else {
                int[] counts = this.counters;
                int index = this.counterLength;
                counts[index] = count;
                int newLength = index + 1;
                this.counterLength = newLength;
                // Doubles the array once the next write index reaches its end, so
                // counters[counterLength] stays writable; with 80 slots, the 80th run copies
                // everything into 160.
                if (newLength >= counts.length) {
                    int[] grown = new int[newLength << 1];
                    System.arraycopy(counts, 0, grown, 0, newLength);
                    this.counters = grown;
                }
                expected = !expected;
                count = 1;
            }
            position++;
        }
        int[] lastCounts = this.counters;
        int lastIndex = this.counterLength;
        lastCounts[lastIndex] = count;
        int finalLength = lastIndex + 1;
        this.counterLength = finalLength;
        if (finalLength >= lastCounts.length) {
            int[] grown = new int[finalLength << 1];
            System.arraycopy(lastCounts, 0, grown, 0, finalLength);
            this.counters = grown;
        }
        // Odd indices are bars, so each one is a candidate start of a character.
        for (int start = 1; start < this.counterLength; start += 2) {
            int startIndex = findCharacterIndex(start);
            if (startIndex != -1) {
                char startChar = alphabet[startIndex];
                char[] startEnd = START_END_CHARS;
                if (contains(startEnd, startChar)) {
                    int patternSize = 0;
                    for (int k = start; k < start + 7; k++) {
                        patternSize += this.counters[k];
                    }
                    // The start guard needs a white run before it at least half its own width, for
                    // example 10 pixels before a guard spanning 20. A guard at index 1 follows the
                    // first white run, which is accepted whatever its width.
                    if (start == 1 || this.counters[start - 1] >= patternSize / 2) {
                        StringBuilder sb = this.result;
                        sb.setLength(0);
                        int offset = start;
                        while (true) {
                            int charIndex = findCharacterIndex(offset);
                            if (charIndex == -1) {
                                throw NotFoundException.getNotFoundInstance();
                            }
                            // Stores the index rather than the character; the width check below
                            // uses it to find the pattern, and it is mapped through ALPHABET
                            // afterwards.
                            sb.append((char) charIndex);
                            int nextStart = offset + 8;
                            // Stops at the second guard character, or when no further character
                            // fits in the counted runs.
                            if (sb.length() > 1 && contains(startEnd, alphabet[charIndex]) || nextStart >= this.counterLength) {
                                // offset now indexes the white run right after the last character,
                                // and lastPatternSize sums that character's seven runs,
                                // counters[offset - 7] to counters[offset - 1].
                                offset += 7;
                                int trailingWhitespace = this.counters[offset];
                                int lastPatternSize = 0;
                                for (int k = -8; k < -1; k++) {
                                    lastPatternSize += this.counters[nextStart + k];
                                }
                                // A trailing white run narrower than half the last character
                                // fails, unless it is the run that closes the row.
                                if (nextStart < this.counterLength && trailingWhitespace < lastPatternSize / 2) {
                                    throw NotFoundException.getNotFoundInstance();
                                }
                                // Sums and counts per category: narrow/wide crossed with bar/space
                                int[] sums = {0, 0, 0, 0};
                                int[] counts = {0, 0, 0, 0};
                                int last = sb.length() - 1;
                                int pos = start;
                                for (int k = 0; k <= last; k++) {
                                    int pattern = CHARACTER_ENCODINGS[sb.charAt(k)];
                                    for (int j = 6; j >= 0; j--) {
                                        // Even j is a bar because pos is odd, and the pattern is
                                        // read from its lowest bit as j counts down from 6; so
                                        // category 0 is a narrow bar, 1 a narrow space, 2 a wide
                                        // bar and 3 a wide space.
                                        int category = (j & 1) + ((pattern & 1) << 1);
                                        sums[category] += this.counters[pos + j];
                                        counts[category]++;
                                        pattern >>= 1;
                                    }
                                    pos += 8;
                                }
                                float[] maxes = new float[4];
                                float[] mins = new float[4];
                                // For bars (k = 0) and spaces (k = 1), narrow runs may reach the
                                // midpoint of the narrow and wide averages, and wide runs may
                                // reach twice the wide average plus 1.5 divided by the wide count.
                                // Narrow bars averaging 1 and wide bars summing 9 over 3 give a
                                // midpoint of 2 and a wide limit of 6.5.
                                for (int k = 0; k < 2; k++) {
                                    mins[k] = 0.0f;
                                    int wide = k + 2;
                                    float narrowAverage = (float) sums[k] / counts[k];
                                    float wideSum = sums[wide];
                                    float wideCount = counts[wide];
                                    maxes[k] = mins[wide] = (wideSum / wideCount + narrowAverage) / 2.0f;
                                    maxes[wide] = (wideSum * 2.0f + 1.5f) / wideCount;
                                }
                                pos = start;
                                for (int k = 0; k <= last; k++) {
                                    int pattern = CHARACTER_ENCODINGS[sb.charAt(k)];
                                    for (int j = 6; j >= 0; j--) {
                                        int category = (j & 1) + ((pattern & 1) << 1);
                                        float size = this.counters[pos + j];
                                        if (size < mins[category] || size > maxes[category]) {
                                            throw NotFoundException.getNotFoundInstance();
                                        }
                                        pattern >>= 1;
                                    }
                                    pos += 8;
                                }
                                for (int k = 0; k < sb.length(); k++) {
                                    sb.setCharAt(k, alphabet[sb.charAt(k)]);
                                }
                                if (!contains(startEnd, sb.charAt(0))) {
                                    throw NotFoundException.getNotFoundInstance();
                                }
                                if (!contains(startEnd, sb.charAt(sb.length() - 1))) {
                                    throw NotFoundException.getNotFoundInstance();
                                }
                                // With both guards, at least four characters are needed: A12B
                                // passes while A1B is rejected.
                                if (sb.length() <= 3) {
                                    throw NotFoundException.getNotFoundInstance();
                                }
                                // Guards are removed unless the caller passed the
                                // RETURN_CODABAR_START_END hint; with no hint map, they are always
                                // removed.
                                if (map == null || !map.containsKey(DecodeHintType.RETURN_CODABAR_START_END)) {
                                    sb.deleteCharAt(sb.length() - 1);
                                    sb.deleteCharAt(0);
                                }
                                // left is the summed width of all runs before the start guard,
                                // counted from the first white pixel; the right point adds every
                                // run up to, but not including, the trailing white run.
                                int runningCount = 0;
                                for (int k = 0; k < start; k++) {
                                    runningCount += this.counters[k];
                                }
                                float left = runningCount;
                                while (start < offset) {
                                    runningCount += this.counters[start];
                                    start++;
                                }
                                return new Result(sb.toString(), null, new ResultPoint[]{new ResultPoint(left, rowNumber), new ResultPoint(runningCount, rowNumber)}, BarcodeFormat.CODABAR);
                            }
                            offset = nextStart;
                        }
                    }
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Reads seven runs from index i, with bars at even offsets and spaces at odd ones. Returns the
     * matching index in CHARACTER_ENCODINGS, or -1 when fewer than eight runs remain from i or no
     * pattern matches.
     */
    public final int findCharacterIndex(int i) {
        int maxValue;
        int end = i + 7;
        if (end >= this.counterLength) {
            return -1;
        }
        int[] counts = this.counters;
        int minSpace = Integer.MAX_VALUE;
        int minBar = Integer.MAX_VALUE;
        int maxBar = 0;
        for (int k = i; k < end; k += 2) {
            int size = counts[k];
            if (size < minBar) {
                minBar = size;
            }
            if (size > maxBar) {
                maxBar = size;
            }
        }
        // Bars and spaces get separate thresholds, halfway between their narrowest and widest run.
        // A run counts as wide only if strictly above its threshold, so seven equal runs give
        // pattern 0.
        int barThreshold = (minBar + maxBar) / 2;
        int maxSpace = 0;
        for (int k = i + 1; k < end; k += 2) {
            int size = counts[k];
            if (size < minSpace) {
                minSpace = size;
            }
            if (size > maxSpace) {
                maxSpace = size;
            }
        }
        int spaceThreshold = (minSpace + maxSpace) / 2;
        // bit is shifted before use, so run 0 sets 64 and run 6 sets 1. Runs 1,1,1,1,1,3,3 give
        // both thresholds as 2, so only runs 5 and 6 are wide, giving pattern 3, found at index 0.
        int bit = 128;
        int pattern = 0;
        for (int k = 0; k < 7; k++) {
            if ((k & 1) == 0) {
                maxValue = barThreshold;
            } else {
                maxValue = spaceThreshold;
            }
            bit >>= 1;
            if (counts[i + k] > maxValue) {
                pattern |= bit;
            }
        }
        for (int k = 0; k < CHARACTER_ENCODINGS.length; k++) {
            if (CHARACTER_ENCODINGS[k] == pattern) {
                return k;
            }
        }
        return -1;
    }
}
