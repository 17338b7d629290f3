/*
 * Wraps a remote binder as a FlagProvider, and asBinder() hands that same binder back.
 */
package flags;

import android.os.IBinder;
import android.os.IInterface;

public final class FlagProviderProxy implements FlagProvider, IInterface {
    public final IBinder remote;

    public FlagProviderProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

}
