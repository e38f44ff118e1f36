/*
 * Acts as the app's entry gate. It shows a spinner while fetching the remote ad and app
 * configuration, then reveals a terms-acceptance panel. loadAds builds the shared Retrofit client
 * on first use, requests the configuration for this package, and stores the result in
 * Constant.adsItem, which other screens read for their ads. The Next button and the
 * permission-result callback both require camera and microphone permission plus the accept box
 * before proceedToNextScreen runs. On a launch that is not the first, a successful response calls
 * proceedToNextScreen directly. That method compares the configured app version with the installed
 * version code and either routes onward or shows an update dialog, while network failures loop
 * through a Retry/Exit dialog.
 */
package com.welsafen.livevideocall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.video.call.api.ApiClient;
import app.video.call.api.ApiService;
import app.video.chat.ui.PermissionSettingsListener;
import app.ads.PrivacySpan;
import app.ads.TermsSpan;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;
import com.welsafen.livevideocall.itemsmodels.AdsItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends AppCompatActivity {

    /**
     * Passed to getPackageInfo to ask for no extra package details; only versionCode is read from
     * the result.
     */
    public static final int NONE_FLAG = 0x00;
    public LinearLayout termsLayout;
    public ProgressBar progressBar;
    public CheckBox acceptCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);

        termsLayout = findViewById(R.id.linTermsAndCondition);

        progressBar = findViewById(R.id.splashProgress);
        Drawable drawable = new j.i.a.a.a.e.c();
        progressBar.setIndeterminateDrawable(drawable);

        acceptCheckBox = findViewById(R.id.chkAccept);
        Button nextButton = findViewById(R.id.btnNext);
        TextView privacyPolicyLink = findViewById(R.id.txtPrivacyLink);
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(
                "By Continuing Video Chat,\nI agree to the ");
        spanTxt.append("Term of services");
        // Each span range is computed right after its append as total length minus phrase length,
        // so it covers exactly the phrase just added.
        spanTxt.setSpan(new TermsSpan(this), spanTxt.length() - "Term of services".length(), spanTxt
                .length(), 0);
        spanTxt.append(" and");
        spanTxt.setSpan(new ForegroundColorSpan(Color.WHITE), 57, spanTxt.length(), 0);
        spanTxt.append(" Privacy Policy");
        spanTxt.setSpan(new PrivacySpan(this), spanTxt.length() - " Privacy Policy".length(), spanTxt
                .length(), 0);
        // Needed for clickable spans in this text to react to taps.
        privacyPolicyLink.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicyLink.setText(spanTxt, TextView.BufferType.SPANNABLE);

        // When this is not the first launch the box is pre-ticked, so the user does not have to
        // tick it again.
        if (!Constant.isFirstLaunch(this)) {
            acceptCheckBox.setChecked(true);
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permissions are checked first. If any is missing, checkPermissions starts the
                // system request and returns false, and the flow continues in
                // onRequestPermissionsResult instead of here.
                if (checkPermissions()) {
                    if (acceptCheckBox.isChecked()) {
                        proceedToNextScreen();
                    } else {
                        Toast.makeText(SplashActivity.this, "Please accept privacy and terms of use to continue.", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        // Starting offline skips the fetch entirely and shows the Retry/Exit dialog; the spinner
        // stays visible until a fetch gets a response.
        if (Constant.isNetworkConnected(this)) {
            loadAds();
        } else {
            showNoInternetDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 178 is the request code that checkPermissions passes, so results for any other code are
        // ignored.
        if (requestCode == 178) {
            HashMap<String, Integer> perms = new HashMap<String, Integer>();
            // Initial
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
            // Fill with results
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for both permissions
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    // Both permissions are granted at this point, so checkPermissions returns true
                    // without a new request and the accept box decides the next step.
                    if (checkPermissions()) {
                        if (acceptCheckBox.isChecked()) {
                            proceedToNextScreen();
                        } else {
                            Toast.makeText(SplashActivity.this, "Please accept privacy and terms of use to continue.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // While the system still allows asking, a rationale dialog is shown and its OK
                    // button re-requests through checkPermissions. Otherwise a non-cancelable
                    // dialog passes its OK button to PermissionSettingsListener.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, Manifest.permission.CAMERA)
                            || ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, Manifest.permission.RECORD_AUDIO)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getString(R.string.permission));
                        builder.setMessage(getString(R.string.permission_message));
                        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checkPermissions();
                            }
                        });
                        builder.create().show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                        builder.setTitle(getString(R.string.permission));
                        builder.setMessage(getString(R.string.permission_neverask));
                        builder.setCancelable(false);
                        builder.setPositiveButton(getString(R.string.ok), new PermissionSettingsListener(SplashActivity.this));
                        builder.show();
                    }
                }
            }
        }
    }

    public void loadAds() {
        // The client is built once and cached in ApiClient.retrofit, so retries and later calls
        // reuse it.
        if (ApiClient.retrofit == null) {
            Retrofit.Builder retrofit = new Retrofit.Builder();
            retrofit.baseUrl(Constant.baseAdsUrl());
            Gson gson = new Gson();
            retrofit.addConverterFactory(GsonConverterFactory.create(gson));
            ApiClient.retrofit = retrofit.build();
        }

        ApiService api = ApiClient.retrofit.create(ApiService.class);

        Call<AdsItem> call = api.getAds(getPackageName());
        // enqueue runs the request off the main thread. On Android, Retrofit delivers both
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<AdsItem>() {
            @Override
            public void onResponse(Call<AdsItem> call, Response<AdsItem> response) {

                // onResponse also runs for HTTP error codes, and then body() is null. adsItem
                // becomes null, other screens skip their ads, and proceedToNextScreen shows the
                // update dialog.
                Constant.adsItem = response.body();

                termsLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                // On a first launch the user stays on the terms panel and must press Next.
                // Otherwise the app moves on here without going through checkPermissions.
                if (!Constant.isFirstLaunch(SplashActivity.this)) {
                    proceedToNextScreen();
                }
            }

            @Override
            public void onFailure(Call<AdsItem> call, Throwable t) {
                // No config came: the dialog offers Retry and Exit.
                showNoInternetDialog();
            }
        });
    }

    public void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update App");
        builder.setMessage("To enjoy new features of app. You need to update app please kindly update your app!");
        builder.setCancelable(false);
        DialogInterface.OnClickListener onClickListener;

        onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Activity activity = SplashActivity.this;
                try {
                    // The cache directory is cleared before the store page opens. A failure is
                    // only logged and does not stop the redirect.
                    deleteRecursive(activity.getCacheDir());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                // The store page opens over this activity, which is not finished here.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));

            }
        };
        builder.setPositiveButton("Update", onClickListener);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancel closes the splash, so a build below the required version cannot get past
                // this screen.
                finish();
            }
        });
        builder.show();
    }

    public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.no_internet_title));
        builder.setMessage(getResources().getString(R.string.no_internet_msg));
        // Non-cancelable, so the user must choose Retry or Exit.
        builder.setCancelable(false);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Retry repeats the connectivity check; if the device is still offline a fresh
                // copy of this dialog is shown. A load that later fails also calls this method
                // again from onFailure.
                if (Constant.isNetworkConnected(SplashActivity.this)) {
                    loadAds();
                } else {
                    showNoInternetDialog();
                }
            }
        };
        builder.setPositiveButton(getResources().getString(R.string.retry),
                onClickListener);
        DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        };
        builder.setNegativeButton(getResources().getString(R.string.exit),
                onClickListener2);
        builder.show();
    }

    /**
     * Returns false for null or for a path that is neither a directory nor a file. It stops at the
     * first child that cannot be deleted, leaving the rest in place, and removes a directory only
     * after all of its children.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
            }

            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile() != false) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }
    }

    public final boolean checkPermissions() {
        int cameraPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int recordPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

        // collect the permissions that are not granted yet
        ArrayList<String> permissions = new ArrayList<>();

        if (cameraPermissionStatus != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (recordPermissionStatus != PackageManager.PERMISSION_GRANTED) {
            permissions
                    .add(Manifest.permission.RECORD_AUDIO);
        }

        // Only the missing permissions are requested, all under code 178. Returning false tells
        // callers to wait for onRequestPermissionsResult.
        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(this, params, 178);
            return false;
        }

        return true;
    }

    public void proceedToNextScreen() {
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), NONE_FLAG);
            int versionNumber = pinfo.versionCode;
            // Continues only when a config with a data model exists and its app_version is at most
            // the installed versionCode. Example: app_version 12 with versionCode 10 shows the
            // update dialog, while app_version 10 or lower proceeds.
            if (Constant.adsItem != null && Constant.adsItem.getDataModel() != null && Constant.adsItem.getDataModel().getApp_version() <= versionNumber) {
                // A zero app_call leaves Constant.callType as it was.
                if (!(Constant.adsItem.getDataModel().getApp_call() == 0)) {
                    Constant.callType = Constant.adsItem.getDataModel().getApp_call();
                }

                // The profile form opens only when the device is online on a first launch;
                // otherwise the main screen opens directly.
                if (Constant.isNetworkConnected(this) && Constant.isFirstLaunch(this)) {
                    startActivity(new Intent(SplashActivity.this, ProfileActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, OnTalkVideoCallMainActivity.class));
                }

                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            } else {
                showUpdateDialog();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
