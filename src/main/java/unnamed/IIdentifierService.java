/*
 * Binder interface to a remote service that reports support and returns OAID, VAID and AAID
 * strings; every call may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IIdentifierService extends IInterface {


    boolean isSupported() throws RemoteException;

    String getOaid() throws RemoteException;

    String getVaid(String pkgName) throws RemoteException;

    String getAaid(String pkgName) throws RemoteException;
}
