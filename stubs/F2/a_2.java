/*
 * Stand-in for the base binder proxy that play-services-vision's remote recognizer extends (under
 * the name this build gave it), which no registry here serves: the interface descriptor (c) and a
 * transaction that returns the reply once it carries no exception (h).
 */
package F2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    public final IBinder b;
    public final String c;

    protected a_2(IBinder remote, String descriptor) {
        this.b = remote;
        this.c = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return b;
    }

    /** Sends the data with the transaction code and returns the reply; the data is recycled. */
    public Parcel h(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            b.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
