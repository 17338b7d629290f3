/*
 * Runs one of two endless loops, chosen by which constructor was used. Mode 0 plays a Morse string
 * on the controller's light, and mode 1 calls the controller's toggleIcon on an image view once a
 * second. Each loop ends only when an exception reaches its catch, for example an interrupt during
 * a sleep; the catch prints it and returns.
 */
package app.flashlight.ui;

import app.camera.ConvertBinding;

import android.widget.ImageView;

public final class MorseSignalThread extends Thread {
    public final int mode;
    public final ConvertBinding controller;
    /**
     * Holds a String in mode 0 and an ImageView in mode 1, and run casts it by mode.
     */
    public final Object payload;

    public MorseSignalThread(String morse, ConvertBinding controller) {
        this.mode = 0;
        this.payload = morse;
        this.controller = controller;
    }

    public MorseSignalThread(ConvertBinding controller, ImageView icon) {
        this.mode = 1;
        this.controller = controller;
        this.payload = icon;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                String morse = (String) this.payload;
                // With no dot, dash or space there is nothing to play, and the loop below would
                // spin without ever sleeping, so the thread ends at once.
                if (morse.indexOf('.') < 0 && morse.indexOf('-') < 0 && morse.indexOf(' ') < 0) {
                    return;
                }
                try {
                    // Repeats the signal until the thread is interrupted
                    while (true) {
                        int length = morse.length();
                        // Timing per character: a dot is 200 ms on and 200 ms off, a dash is 500
                        // ms on and 500 ms off, a space is 600 ms dark, and any other character is
                        // skipped. So ".- " takes 400 + 1000 + 600 = 2000 ms before the string
                        // starts again.
                        for (int i = 0; i < length; i++) {
                            ConvertBinding controller = this.controller;
                            if (morse.charAt(i) == '.') {
                                controller.turnOn();
                                Thread.sleep(200L);
                                controller.turnOff();
                                Thread.sleep(200L);
                            }
                            if (morse.charAt(i) == '-') {
                                controller.turnOn();
                                Thread.sleep(500L);
                                controller.turnOff();
                                Thread.sleep(500L);
                            }
                            if (morse.charAt(i) == ' ') {
                                Thread.sleep(300L);
                                Thread.sleep(300L);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    while (true) {
                        // Toggles the icon once every 1000 ms until interrupted.
                        this.controller.toggleIcon((ImageView) this.payload);
                        Thread.sleep(1000L);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
