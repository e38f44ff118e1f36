/*
 * Fills a read-only profile screen from the launching Intent's extras. Each string extra goes into
 * its own text view as is, so the picture URL shows as text, not as an image. The origin is an int
 * shown as digits, and the gender code picks one of three icons. Missing extras give blank text,
 * "0" for the origin and the male icon; the back image closes the screen.
 */
package com.welsafen.livevideocall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;

/**
 * Shows the profile that the opening screen passes as extras: user id, about-me text, name,
 * picture URL, gender (as its icon) and where it was opened from.
 */
public class ViewUserInfoActivity extends AppCompatActivity {
    public ImageView backButton;
    public ImageView genderImage;
    public TextView userIdText, aboutMeText, nameText, profileImageUrlText, ifFromText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.view_user_info_activity);

        backButton = findViewById(R.id.imgBack);
        genderImage = findViewById(R.id.imgGenderType);
        userIdText = findViewById(R.id.txtUserId);
        aboutMeText = findViewById(R.id.txtAboutMe);
        nameText = findViewById(R.id.txtDisplayName);
        profileImageUrlText = findViewById(R.id.txtProfileImageUrl);
        ifFromText = findViewById(R.id.txtIfFrom);

        Intent intent = getIntent();
        // An absent string extra gives null, and setText(null) leaves the view blank rather than
        // failing.
        userIdText.setText(intent.getStringExtra(Constant.keyUserIdKey));
        aboutMeText.setText(intent.getStringExtra(Constant.keyAboutMe));
        nameText.setText(intent.getStringExtra(Constant.keyName));
        profileImageUrlText.setText(intent.getStringExtra(Constant.keyProfileImageUrl));
        // The int is turned into text because setText(int) would treat it as a resource id; a
        // missing extra shows "0".
        ifFromText.setText(String.valueOf(intent.getIntExtra(Constant.keyIfFrom, 0)));

        // Same gender codes as the main screen: 2 female, 3 other, anything else male.
        switch (intent.getIntExtra(Constant.keyGender, 1)) {
            case 2:
                genderImage.setImageResource(R.drawable.ic_female_icon);
                break;
            case 3:
                genderImage.setImageResource(R.drawable.ic_male_female_icon);
                break;
            // The extra's fallback of 1 lands here, so a screen opened without a gender also gets
            // this icon.
            default:
                genderImage.setImageResource(R.drawable.ic_male_icon);
                break;
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
