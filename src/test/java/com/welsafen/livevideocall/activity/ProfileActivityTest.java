/*
 * Robolectric tests of the profile screen. A name of only spaces is refused with an error and
 * nothing is stored. A trimmed name and the chosen gender are saved to the app's preferences file,
 * and the screen then opens the main screen and finishes. In edit mode the form is filled from
 * those stored values, and back closes the screen. Both tests go through the prefs field, the same
 * named preferences file the activity uses.
 */
package com.welsafen.livevideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private final SharedPreferences prefs = ApplicationProvider.<Context>getApplicationContext()
            .getSharedPreferences(Constant.preferencesName, Context.MODE_PRIVATE);

    @Test
    public void savesNameAndGenderThenOpensMainScreen() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Only spaces: the name is trimmed before the empty check, so this counts as blank and
        // must leave the stored name null.
        activity.nameInput.setText("   ");
        activity.submitButton.performClick();
        assertEquals("Enter display name", activity.nameInput.getError().toString());
        assertNull(prefs.getString(Constant.nameKey, null));

        activity.nameInput.setText(" Ann ");
        activity.genderGroup.check(R.id.radioFemale);
        activity.submitButton.performClick();
        assertEquals("Ann", prefs.getString(Constant.nameKey, null));
        // Female is stored as 2, while the edit test shows that a stored 3 checks the Other
        // button.
        assertEquals(2, prefs.getInt(Constant.genderKey, 0));
        assertEquals(OnTalkVideoCallMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editModeFillsTheFormAndBackCloses() {
        // commit() writes synchronously, so both values are in place before setup() lets the
        // activity read them.
        prefs.edit().putString(Constant.nameKey, "Bob").putInt(Constant.genderKey, 3).commit();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProfileActivity.class)
                .putExtra("isEdit", true);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        assertEquals("Bob", activity.nameInput.getText().toString());
        assertEquals(R.id.radioOther, activity.genderGroup.getCheckedRadioButtonId());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
