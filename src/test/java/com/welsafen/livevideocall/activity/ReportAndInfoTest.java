/*
 * Robolectric tests of the complaint screen and the user info screen. A blank complaint only sets
 * an error: no intent is started and the screen stays open. A real complaint is sent as an
 * ACTION_SENDTO mailto intent carrying the text, and then the screen finishes. The info test
 * stores a name and gender, opens the info screen with the intent the main screen builds, and
 * checks the id, the about text, the stored name and the gender icon.
 */
package com.welsafen.livevideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportAndInfoTest {

    @Test
    public void reportRefusesEmptyTextAndMailsAComplaint() {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        activity.complaintInput.setText("  ");
        activity.sendButton.performClick();
        assertEquals(activity.getString(R.string.report_empty_error), activity.complaintInput.getError().toString());
        // getNextStartedActivity gives null here because the blank complaint started no mail
        // intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity.complaintInput.setText("rude caller");
        activity.sendButton.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.report_email), mail.getDataString());
        assertEquals("rude caller", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myInfoShowsWhatItIsGiven() {
        ApplicationProvider.<Context>getApplicationContext().getSharedPreferences(Constant.preferencesName,
                Context.MODE_PRIVATE).edit().putString(Constant.nameKey, "Ann").putInt(Constant.genderKey, 3).commit();
        // the intent as the main screen's "My info" item builds it (see OnTalkVideoCallMainActivityTest)
        Intent intent = OnTalkVideoCallMainActivityTest.openMenuItem(R.id.my_info);
        ViewUserInfoActivity activity = Robolectric.buildActivity(ViewUserInfoActivity.class, intent).setup().get();
        // The id and about texts are not among the stored values, unlike the name checked below.
        assertEquals("00000000", activity.userIdText.getText().toString());
        assertEquals("The More You Know, The Less You Need to Say.", activity.aboutMeText.getText().toString());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.txtDisplayName)).getText().toString());
        // Stored gender 3 is expected to show the combined male-female icon; the shadow reports
        // which drawable resource it was made from.
        assertEquals(R.drawable.ic_male_female_icon, shadowOf(activity.genderImage.getDrawable()).getCreatedFromResId());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
