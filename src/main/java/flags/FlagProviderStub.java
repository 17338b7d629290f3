/*
 * Turns a binder into a FlagProvider. A null binder yields null. A same-process implementation
 * registered under the descriptor is returned directly. Anything else is wrapped in a new
 * FlagProviderProxy.
 */
package flags;

import android.os.IBinder;
import android.os.IInterface;

import binder.BinderStub;

public abstract class FlagProviderStub extends BinderStub implements FlagProvider {
    public static FlagProvider asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (queryLocalInterface instanceof FlagProvider) {
            return (FlagProvider) queryLocalInterface;
        }
        return new FlagProviderProxy(iBinder);
    }
}
