// Stand-in for the Play install referrer client (the Play Store service isn't here): its state (a_4),
// context (b), service (c) and connection (d); the caller's own code does the binding with b_2.
package j.c.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class b {
    public int a_4;
    public final Context b;
    public Object c;
    public ServiceConnection d;

    public b(Context context) {
        this.b = context.getApplicationContext();
    }

    // Reports the bound service to the listener: connected gives state 2 and response 0.
    public final class b_2 implements ServiceConnection {
        private final c listener;

        public b_2(c listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            c = service;
            a_4 = 2;
            listener.a(0);
        }

        // -1: the service was disconnected.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            c = null;
            a_4 = 0;
            listener.a(-1);
        }
    }
}
