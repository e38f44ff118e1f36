package com.welsafen.livevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the manifest's application is MyApplication, set up on create, and the launcher is the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void applicationAndLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.instance);
        assertEquals("YOUR_APP_ID", com.onesignal.OneSignal.appId); // push SDK given its app id
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("com.welsafen.livevideocall.activity.SplashActivity", launch.getComponent().getClassName());
    }
}
