package com.galdanex.mobiletoolbox.smarttoolbox.secret;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

import utils.ToastUtils;

/**
 * Secret messages: the typed message is turned into secret text with a key (a Vigenère cipher:
 * each letter is shifted by the matching letter of the key, case kept, other characters left as
 * they are), and secret text typed in turns back into the message with the same key.
 */
public final class SecretMessage extends AppCompatActivity {
    private EditText messageInput;
    private EditText keyInput;
    private TextView resultText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_message);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        messageInput = findViewById(R.id.et_secret_message);
        keyInput = findViewById(R.id.et_secret_key);
        resultText = findViewById(R.id.tv_secret_result);
        findViewById(R.id.btn_secret_encode).setOnClickListener(v -> convert(true));
        findViewById(R.id.btn_secret_decode).setOnClickListener(v -> convert(false));
    }

    private void convert(boolean encode) {
        String message = messageInput.getText().toString();
        String key = keyInput.getText().toString();
        if (message.isEmpty()) {
            ToastUtils.showToast(this, "Type a message first");
            return;
        }
        // A key without letters would leave nothing to shift by, and the modulo in cipher would
        // divide by zero.
        if (!hasLetter(key)) {
            ToastUtils.showToast(this, "The key needs at least one letter");
            return;
        }
        resultText.setText(cipher(message, key, encode));
        resultText.setVisibility(View.VISIBLE);
    }

    private static boolean hasLetter(String key) {
        for (int i = 0; i < key.length(); i++) {
            if (shiftOf(key.charAt(i)) >= 0) {
                return true;
            }
        }
        return false;
    }

    /** 0 to 25 for an ASCII letter of either case, -1 for anything else. */
    private static int shiftOf(char c) {
        // Only ASCII letters count: accented letters and digits pass through the text unchanged
        // and are skipped in the key.
        if (c >= 'a' && c <= 'z') {
            return c - 'a';
        }
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        }
        return -1;
    }

    /**
     * Shifts each ASCII letter of text forwards (encode) or backwards by the next letter of the
     * key, which must hold at least one letter; the key's other characters are skipped.
     */
    static String cipher(String text, String key, boolean encode) {
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < key.length(); i++) {
            if (shiftOf(key.charAt(i)) >= 0) {
                letters.append(key.charAt(i));
            }
        }
        StringBuilder out = new StringBuilder(text.length());
        // k advances only on letters of the text, so spaces and punctuation use up no key letters.
        // Text "ab c" with key "b1c" uses "bc" and gives "bd d".
        int k = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int position = shiftOf(c);
            if (position < 0) {
                out.append(c);
                continue;
            }
            int shift = shiftOf(letters.charAt(k % letters.length()));
            k++;
            // Decoding adds 26 - shift so the sum never goes negative, and a shift of 0 gives 26,
            // which wraps to 0. Decoding 'b' with 'c': (1 + 24) % 26 = 25, giving 'z'.
            int moved = (position + (encode ? shift : 26 - shift)) % 26;
            // The result keeps the case of the text letter; the key's case never matters.
            out.append((char) ((Character.isUpperCase(c) ? 'A' : 'a') + moved));
        }
        return out.toString();
    }
}
