/*
 * Client side of a Binder interface that fetches an identifier from a remote service: asInterface
 * turns the IBinder obtained on binding into an OpenIdService, and the proxy marshals each
 * getOpenId call into one transaction. The interface descriptor written on each call must equal
 * the one the remote side checks, and the same string is used for the local lookup.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * OAID获取接口
 */
public interface OpenIdService extends IInterface {

    abstract class OpenIdStub extends Binder implements OpenIdService {
        static class OpenIdProxy implements OpenIdService {

            public IBinder remote;

            public OpenIdProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Arguments go in the order packageName, sign, fromAppPackageName, then transaction
             * code 1 is sent synchronously with flags 0; readException rethrows any exception the
             * remote side reported before the result string is read, and both pooled parcels are
             * recycled in finally even on failure.
             */
            public String getOpenId(String packageName, String sign, String fromAppPackageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(packageName);
                    data.writeString(sign);
                    data.writeString(fromAppPackageName);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }

        public static OpenIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface localInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                // A local object found for the descriptor means the service lives in this process
                // and is used directly; otherwise calls go through the proxy.
                return (localInterface == null || !(localInterface instanceof OpenIdService)) ? new OpenIdProxy(iBinder) : (OpenIdService) localInterface;
            }
        }
    }
}
