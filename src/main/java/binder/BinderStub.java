package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of a local binder service object: the binder is its own interface.
 */
public abstract class BinderStub extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        // Returns this, so callers in the same process use the stub directly, without a proxy.
        return this;
    }
}
