package flags;

import android.os.IInterface;

/**
 * The binder interface of the flag provider service, named by the descriptor
 * "com.google.android.gms.flags.IFlagProvider".
 */
public interface FlagProvider extends IInterface {
}
