/*
 * Carries out the word-count screen's button actions, picked by mode. 0 toggles case, 1 closes, 2
 * copies the input, 3 shares a stats summary, 4 copies that summary, 5 removes pairs of equal
 * neighbouring words, and any other mode trims and collapses spaces. The summary is read from the
 * count labels that AmountTextWatcher fills, so it reflects the last text change. Modes 3 and
 * above refuse empty input with a toast.
 */
package app.listeners;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.WordCount;
import databinding.ActivityWordCountBinding;
import utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WordCountClickListener implements View.OnClickListener {
    /**
     * Selects which button action onClick performs.
     */
    public final int mode;
    public final WordCount wordCount;

    public WordCountClickListener(WordCount wordCount, int mode) {
        this.mode = mode;
        this.wordCount = wordCount;
    }

    @Override
    public final void onClick(View view) {
        WordCount wordCount = this.wordCount;
        switch (mode) {
            case 0: {
                String text = ((EditText) wordCount.getBinding().inputText).getText().toString();
                Pattern pattern = Pattern.compile("[a-z]");
                // Any lowercase ASCII letter makes the whole text upper case; otherwise it becomes
                // lower case. E.g. "Hello" becomes "HELLO", and a second tap gives "hello".
                if (pattern.matcher(text).find()) {
                    ActivityWordCountBinding binding = wordCount.getBinding();
                    Editable.Factory factory = Editable.Factory.getInstance();
                    // Locale.ROOT keeps the case mapping the same whatever the device language is.
                    String upperCase = text.toUpperCase(Locale.ROOT);
                    ((EditText) binding.inputText).setText(factory.newEditable(upperCase));
                    return;
                }
                ActivityWordCountBinding binding = wordCount.getBinding();
                Editable.Factory factory = Editable.Factory.getInstance();
                String lowerCase = text.toLowerCase(Locale.ROOT);
                ((EditText) binding.inputText).setText(factory.newEditable(lowerCase));
                return;
            }
            case 1: {
                wordCount.finish();
                return;
            }
            case 2: {
                // Copies the raw input, not the counts.
                wordCount.copyToClipboard(((EditText) wordCount.getBinding().inputText).getText().toString());
                return;
            }
            case 3: {
                if (((EditText) wordCount.getBinding().inputText).getText().length() == 0) {
                    ToastUtils.showToast(wordCount, "Type Something");
                    return;
                }
                // Each label already holds its own prefix, e.g. "Words : 3", so the summary is
                // five such lines.
                String summary = wordCount.getBinding().wordCount.getText() + "\n" + wordCount.getBinding().lineCount.getText() + "\n" + wordCount.getBinding().charCount.getText() + "\n" + wordCount.getBinding().vowelCount.getText() + "\n" + wordCount.getBinding().consonantCount.getText();
                // A chooser over ACTION_SEND lets the user pick any app that accepts plain text.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", summary);
                wordCount.startActivity(Intent.createChooser(intent, "Share Via"));
                return;
            }
            case 4: {
                if (((EditText) wordCount.getBinding().inputText).getText().length() == 0) {
                    ToastUtils.showToast(wordCount, "Type Something");
                    return;
                }
                wordCount.copyToClipboard(wordCount.getBinding().wordCount.getText() + "\n" + wordCount.getBinding().lineCount.getText() + "\n" + wordCount.getBinding().charCount.getText() + "\n" + wordCount.getBinding().vowelCount.getText() + "\n" + wordCount.getBinding().consonantCount.getText());
                return;
            }
            case 5: {
                if (((EditText) wordCount.getBinding().inputText).getText().length() == 0) {
                    ToastUtils.showToast(wordCount, "Type Something");
                    return;
                }
                String text = ((EditText) wordCount.getBinding().inputText).getText().toString();
                Pattern spacePattern = Pattern.compile(" ");
                // Limit 0 means no cap on the number of pieces; the call only rejects negative
                // limits.
                StringsKt.requireNonNegativeLimit(0);
                Matcher matcher = spacePattern.matcher(text);
                List parts;
                // Text without a space becomes a one-item list.
                if (!matcher.find()) {
                    parts = CollectionsKt.listOf(text.toString());
                } else {
                    ArrayList pieces = new ArrayList(10);
                    int start = 0;
                    do {
                        // Repeated spaces produce empty pieces; e.g. "a  b" gives ["a", "", "b"].
                        pieces.add(text.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    // The remainder after the last space is always added, so a trailing space
                    // leaves an empty last piece.
                    pieces.add(text.subSequence(start, text.length()).toString());
                    parts = pieces;
                }
                // drops trailing empty pieces
                List trimmedParts;
                trim:
                {
                    if (!parts.isEmpty()) {
                        ListIterator listIterator = parts.listIterator(parts.size());
                        while (listIterator.hasPrevious()) {
                            if (((String) listIterator.previous()).length() != 0) {
                                // Keeps items up to the last non-empty one; e.g. ["a", "b", "",
                                // ""] becomes ["a", "b"], and a list that is all empty falls
                                // through to the empty list.
                                trimmedParts = CollectionsKt.take((Iterable) parts, listIterator.nextIndex() + 1);
                                break trim;
                            }
                        }
                    }
                    trimmedParts = EmptyList.INSTANCE;
                }
                String[] wordArray = (String[]) ((Collection) trimmedParts).toArray(new String[0]);
                // Copied into a mutable ArrayList because the loop below removes items.
                ArrayList words = new ArrayList((Collection) CollectionsKt.listOf(Arrays.copyOf(wordArray, wordArray.length)));
                int index = 0;
                int size = words.size();
                // removes each pair of equal neighbouring words and scans again from the start
                for (; index < size - 1; index++) {
                    // E.g. "a b b a c": removing "b b" leaves "a a c", and the restart then finds
                    // "a a", leaving "c". Three equal words in a row leave one.
                    if (Intrinsics.areEqual(words.get(index), words.get(index + 1))) {
                        words.remove(index);
                        words.remove(index);
                        size -= 2;
                        // -1 becomes 0 after the loop's increment, since a removal can make new
                        // neighbours equal.
                        index = -1;
                    }
                }
                // Joining with single spaces turns each empty piece between repeated spaces back
                // into an extra space.
                String joined = String.join(" ", words);
                ActivityWordCountBinding binding = wordCount.getBinding();
                ((EditText) binding.inputText).setText(Editable.Factory.getInstance().newEditable(joined));
                return;
            }
            default: {
                // The same empty test as the other modes, written as <= 0.
                if (((EditText) wordCount.getBinding().inputText).getText().length() <= 0) {
                    ToastUtils.showToast(wordCount, "Type Something");
                    return;
                }
                String text = ((EditText) wordCount.getBinding().inputText).getText().toString();
                // trims whitespace and space characters from both ends
                int end = text.length() - 1;
                boolean startFound = false;
                int start = 0;
                while (start <= end) {
                    // The loop first moves start past leading blanks, then, once a non-blank is
                    // found, moves end back past trailing blanks; e.g. "  hi  " gives start 2 and
                    // end 3, so "hi". Text made only of blanks ends with start = length, which
                    // gives "".
                    char c = text.charAt(!startFound ? start : end);
                    // Both tests are used so that no-break spaces, which isWhitespace rejects, are
                    // trimmed as well.
                    boolean isWhitespace = Character.isWhitespace(c) || Character.isSpaceChar(c);
                    if (startFound) {
                        if (!isWhitespace) {
                            break;
                        } else {
                            end--;
                        }
                    } else if (isWhitespace) {
                        start++;
                    } else {
                        startFound = true;
                    }
                }
                String cleaned = text.subSequence(start, end + 1).toString();
                // Matches text made of non-blank runs each followed by at most one whitespace
                // character; e.g. "a b" matches and "a  b" does not. An empty result fails and
                // goes through the loop below, where it stays empty.
                Pattern singleSpacePattern = Pattern.compile("^([\\S]++\\s{0,1})++$");
                if (singleSpacePattern.matcher(cleaned).matches()) {
                    // The trimmed text is still written back below, so removed ends apply in this
                    // case too.
                    ToastUtils.showMessage(wordCount, "No Extra Spaces \ud83d\udc4d");
                } else {
                    int length = cleaned.length();
                    StringBuffer stringBuffer = new StringBuffer();
                    // keeps only the first whitespace after each non-whitespace character
                    for (int position = 0; position < length; position++) {
                        if (!Character.isWhitespace(cleaned.charAt(position))) {
                            stringBuffer.append(cleaned.charAt(position));
                            int next = position + 1;
                            // E.g. "a  b" gives 'a', the first space after it, skips the second
                            // space, then 'b', so "a b". A newline right after a word is kept as
                            // that word's separator.
                            if (next < length && Character.isWhitespace(cleaned.charAt(next))) {
                                stringBuffer.append(cleaned.charAt(next));
                            }
                        }
                    }
                    cleaned = stringBuffer.toString();
                }
                ActivityWordCountBinding binding = wordCount.getBinding();
                ((EditText) binding.inputText).setText(Editable.Factory.getInstance().newEditable(cleaned));
                return;
            }
        }
    }
}
