package passwordgen;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.galdanex.mobiletoolbox.smarttoolbox.password.PasswordGenActivity;

import databinding.ActivityPasswordGenBinding;
import utils.ToastUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Click handler of the password screen. Action 0 closes the screen, 1 generates a password of the
 * typed length from the ticked character sets (at least one character of each), 2 copies the
 * shown password.
 */
public final class OnClickHandler implements View.OnClickListener {
    /**
     * The four sets share no character, so one pick from each set guarantees one character of each
     * kind.
     */
    static final String UPPER_CASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    static final String LOWER_CASE = "abcdefghijklmnopqrstuvwxyz";
    static final String NUMBERS = "0123456789";
    static final String SYMBOLS = "!@#$%^&*()-_=+[]{};:,.<>?/~";
    /**
     * The upper limit of the typed length; the lower limit is the number of ticked sets.
     */
    static final int MAX_LENGTH = 128;

    /**
     * One shared instance serves every pick and the shuffle.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public final PasswordGenActivity activity;
    public final int action;

    public OnClickHandler(PasswordGenActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 0 and 1 copies.
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                generate();
                return;
            default:
                copy();
        }
    }

    private void generate() {
        ActivityPasswordGenBinding binding = activity.getBinding();
        List<String> sets = new ArrayList<>();
        if (binding.upperCaseBox.isChecked()) {
            sets.add(UPPER_CASE);
        }
        if (binding.lowerCaseBox.isChecked()) {
            sets.add(LOWER_CASE);
        }
        if (binding.numbersBox.isChecked()) {
            sets.add(NUMBERS);
        }
        if (binding.symbolsBox.isChecked()) {
            sets.add(SYMBOLS);
        }
        if (sets.isEmpty()) {
            ToastUtils.showToast(activity, "Select at least one option");
            return;
        }
        String lengthText = binding.lengthInput.getText().toString().trim();
        int length;
        try {
            // Empty or non-numeric text, or a number outside the int range, throws here and shows
            // a toast.
            length = Integer.parseInt(lengthText);
        } catch (NumberFormatException e) {
            ToastUtils.showToast(activity, "Enter the password length");
            return;
        }
        // Each ticked set needs room for one character: with all four ticked, the length must be
        // from 4 to 128.
        if (length < sets.size() || length > MAX_LENGTH) {
            ToastUtils.showToast(activity, "Length must be from " + sets.size() + " to " + MAX_LENGTH);
            return;
        }
        binding.passwordText.setText(generate(sets, length, RANDOM));
    }

    /** A password of the given length holding at least one character of every set, shuffled. */
    static String generate(List<String> sets, int length, SecureRandom random) {
        StringBuilder all = new StringBuilder();
        List<Character> chars = new ArrayList<>();
        for (String set : sets) {
            all.append(set);
            // Takes one guaranteed character from each set first.
            chars.add(set.charAt(random.nextInt(set.length())));
        }
        while (chars.size() < length) {
            // The rest comes from the union of the sets; since they do not overlap, each pick is
            // uniform over the union.
            chars.add(all.charAt(random.nextInt(all.length())));
        }
        // Shuffling keeps the guaranteed characters from always sitting at the front in set order.
        Collections.shuffle(chars, random);
        StringBuilder password = new StringBuilder(length);
        for (char c : chars) {
            password.append(c);
        }
        return password.toString();
    }

    private void copy() {
        String password = activity.getBinding().passwordText.getText().toString();
        // Empty text means no password has been generated yet.
        if (password.isEmpty()) {
            ToastUtils.showToast(activity, "Generate a password first");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Password" is the label the system shows for the clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("Password", password));
        ToastUtils.showToast(activity, "Password Copied");
    }
}
