/*
 * Collects a display name and gender, stores them in the app's private shared preferences, then
 * opens OnTalkVideoCallMainActivity and closes itself. When launched with the isEdit extra,
 * onCreate first fills the form from the same preferences, using the numeric gender code that the
 * submit handler writes (1 male, 2 female, 3 other). onCreate may also insert one ad into the
 * banner container, based on the globally cached ad configuration. The lifecycle overrides then
 * pause, resume and destroy whichever ad views were created.
 */
package com.welsafen.livevideocall.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.MyApplication;
import com.welsafen.livevideocall.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

public class ProfileActivity extends AppCompatActivity {
    public ImageView backButton;
    public EditText nameInput;
    public RadioGroup genderGroup;
    public TextView submitButton;
    /**
     * Set only when the config selects an AdMob unit. It stays null otherwise, which each
     * lifecycle override checks before use.
     */
    public com.google.android.gms.ads.AdView bannerAd;
    /**
     * Audience Network view, created only when the AdMob branch was not taken and the rectangle
     * unit maps to the Facebook network.
     */
    public AdView rectangleAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title must happen before setContentView, because the framework throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.profile_activity);

        backButton = findViewById(R.id.imgBack);
        nameInput = findViewById(R.id.edit_name);
        genderGroup = findViewById(R.id.radioGroupGender);
        submitButton = findViewById(R.id.txtSubmit);

        // Without isEdit the form starts empty and the radio group keeps whatever selection the
        // layout defines.
        if (getIntent().getBooleanExtra("isEdit", false)) {
            String savedName = getSharedPreferences(Constant.preferencesName, Context.MODE_PRIVATE).getString(Constant.nameKey, "");
            // A missing key reads as 1, so a never-saved profile shows as male. Any stored value
            // other than 2 or 3 also falls to the male button below.
            int savedGender = getSharedPreferences(Constant.preferencesName, Context.MODE_PRIVATE).getInt(Constant.genderKey, 1);

            nameInput.setText(savedName);
            if (savedGender == 2) {
                genderGroup.check(R.id.radioFemale);
            } else if (savedGender == 3) {
                genderGroup.check(R.id.radioOther);
            } else {
                genderGroup.check(R.id.radiomale);
            }
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only names count as empty: "   " trims to "" and gets an inline
                // error, and nothing is saved or opened.
                if (nameInput.getText().toString().trim().equals("")) {
                    nameInput.setError("Enter display name");
                    nameInput.requestFocus();
                } else {
                    // Starts at 1 so that the male button, or no checked button at all, both store
                    // the code 1.
                    int selectedGender = 1;
                    if (genderGroup.getCheckedRadioButtonId() == R.id.radioFemale) {
                        selectedGender = 2;
                    } else if (genderGroup.getCheckedRadioButtonId() == R.id.radioOther) {
                        selectedGender = 3;
                    }

                    // save the profile, falling back to the application context
                    ContextWrapper context = ProfileActivity.this;
                    // The trimmed name is what gets stored, so " abc " is saved as "abc".
                    String displayName = nameInput.getText().toString().trim();
                    (context == null ? MyApplication.instance : context)
                            .getSharedPreferences(Constant.preferencesName, Context.MODE_PRIVATE).edit()
                            .putInt(Constant.genderKey, selectedGender).putString(Constant.nameKey, displayName).apply();

                    Intent intent = new Intent(ProfileActivity.this, OnTalkVideoCallMainActivity.class);
                    startActivity(intent);
                    // Finishing removes this form from the back stack, so Back from the main
                    // screen does not return here.
                    finish();
                }
            }
        });

        // Ads are attempted only when the device is online and the cached config exists with its
        // status flag on.
        if (Constant.isNetworkConnected(this)) {
            if (Constant.adsItem != null) {
                if (Constant.adsItem.isStatus()) {
                    if (Constant.isNetworkConnected(this)) {
                        LinearLayout layout = findViewById(R.id.linearAdsBanner);
                        // Clears the container so that only the ad created below is shown.
                        layout.removeAllViews();

                        String bannerNetwork = Constant.getAdNetworkForUrl(Constant.adsItem.getDataModel().getAdd_banner());
                        String rectangleNetwork = Constant.getAdNetworkForUrl(Constant.adsItem.getDataModel().getAdd_rectangle());

                        // The AdMob test uses the banner unit, while the Facebook branch tests the
                        // rectangle unit. When neither matches, no ad view is created and both
                        // fields stay null.
                        if (bannerNetwork.equals(Constant.admobNetworkName)) {

                            bannerAd = new com.google.android.gms.ads.AdView(this);
                            // The AdMob view here is sized MEDIUM_RECTANGLE, 300x250 dp.
                            bannerAd.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
                            bannerAd.setAdUnitId(Constant.adsItem.getDataModel().getAdd_banner());
                            AdRequest request = new AdRequest.Builder().build();
                            layout.addView(bannerAd);
                            bannerAd.loadAd(request);
                        } else if (rectangleNetwork.equals(Constant.facebookNetworkName)) {
                            rectangleAd = new AdView(this, Constant.adsItem.getDataModel().getAdd_rectangle(), AdSize.RECTANGLE_HEIGHT_250);
                            layout.addView(rectangleAd);
                            rectangleAd.loadAd();
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {

        // Destroys each ad view that was created. Either one may be null when its branch did not
        // run.
        if (bannerAd != null)
            bannerAd.destroy();

        if (rectangleAd != null) {
            rectangleAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {

        // Only the AdMob view is paused and resumed; the Audience Network view is released only in
        // onDestroy.
        if (bannerAd != null)
            bannerAd.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bannerAd != null)
            bannerAd.resume();


    }
}
