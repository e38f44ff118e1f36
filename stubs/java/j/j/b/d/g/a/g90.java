// Stand-in for Google Mobile Ads' native ad: a blank ad whose headline is its unit id; every other
// field (body, call to action, icon c, price, store, stars, advertiser) is absent.
package j.j.b.d.g.a;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public class g90 extends NativeAd {
    public final Assets a_4;
    public f90 c;

    public g90(String headline) {
        this.a_4 = new Assets(headline);
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    /** The ad's texts: b headline, f body, j call to action, o price, i store, h advertiser; p destroys. */
    public static class Assets {
        public final String headline;

        public Assets(String headline) {
            this.headline = headline;
        }

        public String b() throws RemoteException {
            return headline;
        }

        public String f() throws RemoteException {
            return null;
        }

        public String j() throws RemoteException {
            return null;
        }

        public String o() throws RemoteException {
            return null;
        }

        public String i() throws RemoteException {
            return null;
        }

        public String h() throws RemoteException {
            return null;
        }

        public void p() throws RemoteException {
        }
    }
}
