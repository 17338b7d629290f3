/*
 * Sets the speech engine's language to Canadian English once the engine reports that it has
 * initialised, and does the same whatever the variant.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    /**
     * Both values lead to identical behaviour.
     */
    public final int variant;
    public final com.galdanex.mobiletoolbox.smarttoolbox.activity.TextToSpeech owner;

    public TtsInitListener(com.galdanex.mobiletoolbox.smarttoolbox.activity.TextToSpeech speech, int variant) {
        this.variant = variant;
        this.owner = speech;
    }

    @Override
    public final void onInit(int status) {
        switch (variant) {
            case 0:
                com.galdanex.mobiletoolbox.smarttoolbox.activity.TextToSpeech textToSpeech =
                        owner;
                // -1 is TextToSpeech.ERROR; when initialisation fails, no language is set.
                if (status != -1) {
                    textToSpeech.getTextToSpeech().setLanguage(Locale.CANADA);
                    return;
                }
                return;
            default:
                com.galdanex.mobiletoolbox.smarttoolbox.activity.TextToSpeech speechActivity =
                        owner;
                if (status != -1) {
                    speechActivity.getTextToSpeech().setLanguage(Locale.CANADA);
                    return;
                }
                return;
        }
    }
}
