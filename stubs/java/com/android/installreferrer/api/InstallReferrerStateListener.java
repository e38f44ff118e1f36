// Stand-in for the Play install referrer's state listener: told the setup's response code.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);
}
