/*
 * Declares a Binder-backed interface with three string-returning identifier calls, each of which
 * may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IIdentifierService2 extends IInterface {
    String getIdFor(String key) throws RemoteException;

    String getId() throws RemoteException;

    String lookupId(String key) throws RemoteException;
}
