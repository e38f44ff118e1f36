package com.welsafen.livevideocall;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import j.j.b.d.a.w.a;
import j.j.b.d.a.w.b;
import j.j.b.d.a.w.c;
import j.o.m3;

import java.util.Map;

public class MyApplication extends MultiDexApplication {

    public static MyApplication instance;
    @Override

    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override

    public void onCreate() {
        super.onCreate();
        // Set before any SDK setup so that Constant's null-context fallbacks work from here on.
        instance = this;
        m3.z(this);
        m3.O("YOUR_APP_ID");
        AudienceNetworkAds.initialize(this);

        j.j.b.b.m1.e.s(this, new c() {
            @Override
            public void a(b initializationStatus) {
                j.j.b.d.a.a0.b interstitialAd = Constant.interstitialAd;
                Map<String, a> statusMap = initializationStatus.a();
                // Logs one line per adapter entry, and an empty map logs nothing.
                for (String adapterClass : statusMap.keySet()) {
                    a status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.a(), status.b()));
                }
            }
        });

    }
}
