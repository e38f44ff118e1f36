/*
 * Application subclass that turns on multidex, stores itself in a static field and starts the push
 * and ad SDKs when the process launches.
 */
package com.welsafen.livevideocall;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

import java.util.Map;

public class MyApplication extends MultiDexApplication {

    public static MyApplication instance;
    @Override

    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so classes in secondary dex files are loadable before
        // onCreate.
        MultiDex.install(this);
    }

    @Override

    public void onCreate() {
        super.onCreate();
        // Set before the SDK calls, so Constant helpers given a null Context can use it.
        instance = this;
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_APP_ID");
        AudienceNetworkAds.initialize(this);

        // The completion callback only logs each adapter's name, description and latency.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });

    }
}
