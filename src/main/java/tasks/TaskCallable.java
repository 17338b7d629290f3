/*
 * Callable whose kind picks the work done on arg. Kind 0 runs a Runnable and returns null. Kind 1
 * returns the private google_sdk_flags SharedPreferences of a Context. Any other kind does cache
 * maintenance on a DiskCache.
 */
package tasks;

import android.content.Context;

import disklru.DiskCache;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final Object arg;
    public final int kind;

    public TaskCallable(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                ((Runnable) this.arg).run();
                return null;
            case 1:
                return ((Context) this.arg).getSharedPreferences("google_sdk_flags", Context.MODE_PRIVATE);
            default:
                // The work happens under the cache's own monitor, and only while the journal
                // writer is open; a closed cache is left alone, and null is returned.
                synchronized (((DiskCache) this.arg)) {
                    if (((DiskCache) this.arg).journalWriter != null) {
                        ((DiskCache) this.arg).trimToSize();
                        if (((DiskCache) this.arg).journalRebuildRequired()) {
                            ((DiskCache) this.arg).rebuildJournal();
                            ((DiskCache) this.arg).redundantOpCount = 0;
                        }
                    }
                }
                return null;
        }
    }
}
