/*
 * Checks the three dialog click listeners with Robolectric. The cancel and dismiss listeners start
 * no activity, while the rate listener starts a view intent for the app's store page, built from
 * the package name.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogListenersTest {

    @Test
    public void rateOpensTheStorePageAndTheOthersDoNothing() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        new CancelClickListener().onClick(null, 0);
        new DismissClickListener().onClick(null, 0);
        // The shadow's queue of started intents is empty, so neither the cancel nor the dismiss
        // listener started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());

        new RateAppClickListener(activity).onClick(null, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), intent.getDataString());
    }
}
