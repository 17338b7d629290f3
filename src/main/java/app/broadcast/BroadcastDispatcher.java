/*
 * Keeps one dispatcher per process: getInstance creates it on the first call while holding the
 * shared lock, and returns that same object on every later call. The pending list and both maps
 * start empty, and nothing shown here fills them.
 */
package app.broadcast;

import android.os.Handler;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public final class BroadcastDispatcher {
    public static BroadcastDispatcher instance;
    public static final Object lock = new Object();
    public final ArrayList pending;
    public final HashMap receivers = new HashMap();
    public final HashMap actions = new HashMap();

    public BroadcastDispatcher(Context context) {
        this.pending = new ArrayList();
        new Handler(context.getMainLooper());
    }

    public static BroadcastDispatcher getInstance(Context context) {
        BroadcastDispatcher broadcastDispatcher;
        synchronized (lock) {
            if (instance == null) {
                // Built from the application context, so the long-lived instance keeps no
                // reference to the caller's activity.
                instance = new BroadcastDispatcher(context.getApplicationContext());
            }
            broadcastDispatcher = instance;
        }
        return broadcastDispatcher;
    }
}
