/*
 * Runs FirstActivity under Robolectric and checks where each button leads by reading the intents
 * the shadow activity records instead of starting them. Dialog buttons are pressed on the most
 * recent AlertDialog, and the main looper is then drained so their listeners run. setUp gives each
 * test a fresh activity, built through create, start and resume.
 */
package dalvetro.reforrisdon.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    /**
     * The prefix of every expected link; each test appends a listing id to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private FirstActivity activity;

    @Before
    public void setUp() {
        this.activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    private Intent click(int buttonId) {
        this.activity.findViewById(buttonId).performClick();
        // Each call takes the next recorded intent, or null if the click started nothing.
        return shadowOf(this.activity).getNextStartedActivity();
    }

    private void clickDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // AlertDialog delivers button clicks as Handler messages, so the looper must be idled
        // before the listener's effect is visible.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wallpapersOpensHomeAndFinishes() {
        assertEquals(HomeActivity.class.getName(), click(R.id.wallpapers_button).getComponent().getClassName());
        assertTrue(this.activity.isFinishing());
    }

    @Test
    public void linkButtonsOpenTheirUrls() {
        int[] buttons = {R.id.rate_button, R.id.more_apps_button, R.id.share_button, R.id.feedback_button,
                R.id.donate_button, R.id.update_button, R.id.store_button, R.id.link_button};
        // Matched to the buttons by index, so both arrays must keep the same order and length; the
        // last entry is the app's own id from AppUtils.linkUrl.
        String[] listings = {"X".repeat(18), "X".repeat(21), "X".repeat(22), "X".repeat(24), "X".repeat(27),
                "X".repeat(27), "X".repeat(26), "dalvetro.reforrisdon.wallpapers"};
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = click(buttons[i]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(STORE + listings[i], intent.getDataString());
        }
    }

    @Test
    public void infoDialogOpensTheDialogUrl() {
        click(R.id.info_button);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The positive button must open exactly the URL the dialog message names.
        assertEquals(AppUtils.dialogUrl, intent.getDataString());
    }

    @Test
    public void backAsksBeforeExit() {
        this.activity.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // Cancel must leave the activity running; a second back press then needs Exit to finish
        // it.
        assertFalse(this.activity.isFinishing());
        this.activity.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(this.activity.isFinishing());
    }
}
