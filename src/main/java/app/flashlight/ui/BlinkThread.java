/*
 * Blinks the controller's light in an endless loop: on for 200 ms, then off for 200 ms plus
 * delayMs, which is also 200, so each cycle lasts 600 ms. The loop ends only when an exception
 * reaches the catch, for example an interrupt during one of the sleeps; the catch prints it and
 * returns.
 */
package app.flashlight.ui;

import app.camera.ConvertBinding;

import prefs.PrefHelper;

import kotlin.jvm.internal.Intrinsics;

public final class BlinkThread extends Thread {
    public final ConvertBinding controller;
    public final long delayMs;

    public BlinkThread(ConvertBinding controller) {
        this.controller = controller;
        this.delayMs = 200L;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // Each pass first reads the stored flags. When the flash flag is on and SOS mode is off,
        // it interrupts the thread stored on the controller. If that thread is this one, the next
        // sleep throws and the catch ends the loop.
        while (true) {
            ConvertBinding controller = this.controller;
            try {
                PrefHelper prefHelper = controller.prefHelper;
                if (prefHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                    throw null;
                } else if (prefHelper.isFlashOn()) {
                    PrefHelper prefHelper2 = controller.prefHelper;
                    if (prefHelper2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                        throw null;
                    } else if (!prefHelper2.isSosMode()) {
                        Thread thread = controller.thread;
                        if (thread != null) {
                            thread.interrupt();
                        }
                    }
                }
                controller.turnOn();
                Thread.sleep(200L);
                controller.turnOff();
                Thread.sleep(200L);
                Thread.sleep(this.delayMs);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
