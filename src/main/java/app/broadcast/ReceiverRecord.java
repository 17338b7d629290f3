package app.broadcast;


import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * Pairs an intent filter with its receiver. The constructor takes any BroadcastReceiver; the
 * field holds it as a plain BroadcastReceiver.
 */
public final class ReceiverRecord {
    public boolean dead;
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;

    public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("Receiver{");
        sb.append(this.receiver);
        sb.append(" filter=");
        sb.append(this.filter);
        // Dead records still print, marked DEAD.
        if (this.dead) {
            sb.append(" DEAD");
        }
        sb.append("}");
        return sb.toString();
    }
}
