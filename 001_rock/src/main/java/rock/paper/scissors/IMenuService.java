/*
 * Remote interface for pushing an array of menu strings; calls may throw RemoteException.
 */
package rock.paper.scissors;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMenuService extends IInterface {
    void updateMenus(String[] menus) throws RemoteException;
}
