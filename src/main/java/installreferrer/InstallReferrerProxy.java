/*
 * Client-side binder proxy for a remote install-referrer service. getInstallReferrer marshals the
 * request bundle behind the interface token and makes a blocking transaction with code 1. It then
 * unmarshals the optional reply bundle and recycles both parcels.
 */
package installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import E4.a_2;

public final class InstallReferrerProxy implements InstallReferrerService, IInterface {

    public final IBinder remote;

    public InstallReferrerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Bundle getInstallReferrer(final Bundle bundle) throws RemoteException {
        Parcel call = Parcel.obtain();
        call.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        int version = a_2.a;
        // Presence marker for the bundle that follows. The bundle must be non-null, since
        // writeToParcel is called on it.
        call.writeInt(1);
        bundle.writeToParcel(call, 0);
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a two-way call that waits for the reply, and readException
            // rethrows any exception the service wrote.
            remote.transact(1, call, reply, 0);
            reply.readException();
        } catch (RuntimeException runX) {
            reply.recycle();
            throw runX;
        } finally {
            // The request parcel is recycled on every path. The reply is recycled in the catch
            // when a runtime exception escapes, otherwise after the result is read.
            call.recycle();
        }
        // A 0 marker means the service sent no bundle, and null is returned.
        Bundle result = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        reply.recycle();
        return result;
    }

}
