// Stand-in for Google Mobile Ads' native loader builder: keeps the native ad listener; b() builds
// the loader.
package j.j.b.d.g.a;

import android.os.RemoteException;

public class ds extends mu {
    public ds(String unitId) {
        this.unitId = unitId;
    }

    public void F2(i90 listener) throws RemoteException {
        this.listener = listener;
    }

    public void K2(eq adListener) throws RemoteException {
    }

    public lu b() throws RemoteException {
        return new lu(this);
    }
}
