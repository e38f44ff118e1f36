// Stand-in for the Play install referrer client (the Play Store service isn't here): its state,
// context, service and connection; the caller's own code does the binding with
// InstallReferrerServiceConnection.
package com.android.installreferrer.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class InstallReferrerClientImpl {
    public int clientState;
    public final Context applicationContext;
    public Object service;
    public ServiceConnection serviceConnection;

    public InstallReferrerClientImpl(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    // Reports the bound service to the listener: connected gives state 2 and response 0.
    public final class InstallReferrerServiceConnection implements ServiceConnection {
        private final InstallReferrerStateListener listener;

        public InstallReferrerServiceConnection(InstallReferrerStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = binder;
            clientState = 2;
            listener.onInstallReferrerSetupFinished(0);
        }

        // -1: the service was disconnected.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            clientState = 0;
            listener.onInstallReferrerSetupFinished(-1);
        }
    }
}
