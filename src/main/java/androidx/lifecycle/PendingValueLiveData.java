package androidx.lifecycle;

/**
 * A live value that other threads post to: pendingData holds the posted value (NOT_SET when none)
 * under dataLock until the main thread takes it and sets it with setValue.
 */
public class PendingValueLiveData<T> extends MutableLiveData<T> {
    /**
     * Identity sentinel: no posted value can equal it, null included.
     */
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
}
