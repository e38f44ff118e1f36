// Stand-in for the install referrer's log helper: S logs verbose, T logs a warning.
package g.u;

import android.util.Log;

public class m_2 {
    public static void S(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void T(String tag, String msg) {
        Log.w(tag, msg);
    }
}
