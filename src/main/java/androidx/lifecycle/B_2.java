package androidx.lifecycle;

/**
 * A live value that other threads post to: f holds the posted value (k when none) under lock a
 * until the main thread takes it and sets it with i.
 */
public class B_2<T> extends MutableLiveData<T> {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;

    public void i(T value) {
        setValue(value);
    }
}
