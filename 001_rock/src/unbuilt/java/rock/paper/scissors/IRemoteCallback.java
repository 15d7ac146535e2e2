/*
 * Binder interface (it extends IInterface): notifyStatus can throw RemoteException, and
 * resolveName returns an int for a name and ClientCallback.
 */
package rock.paper.scissors;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteCallback extends IInterface{
    void notifyStatus(int code, String[] names) throws RemoteException;

    int resolveName(ClientCallback callback, String name);
}
