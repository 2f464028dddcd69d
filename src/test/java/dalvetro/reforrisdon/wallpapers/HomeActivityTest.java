/*
 * Drives HomeActivity under Robolectric by clicking its buttons and idling the main looper. It
 * then checks the page counter, started intents, toasts, logs, saved files and the wallpaper the
 * shadow WallpaperManager records. Permission flows are completed by hand: the test presses the
 * rationale dialog's OK, checks the recorded request, and feeds the result back into
 * onRequestPermissionsResult. Tests that must skip the dialog grant permissions on the shadow
 * application first.
 */
package dalvetro.reforrisdon.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity activity;
    /**
     * Files are checked in the same public Pictures directory that downloadWallpaper writes to.
     */
    private final File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    @Before
    public void setUp() {
        this.activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private void click(int buttonId) {
        this.activity.findViewById(buttonId).performClick();
        // Idling runs work posted by the click, such as page changes and dialog callbacks, before
        // anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertPage(String counter) {
        assertEquals(counter, this.activity.pageCounterText.getText().toString());
    }

    private void answerPermissionDialog(String permission, int result) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(this.activity).getLastRequestedPermission();
        // 3 is the only code onRequestPermissionsResult acts on; any other code would make the
        // activity ignore the answer.
        assertEquals(3, request.requestCode);
        assertEquals(permission, request.requestedPermissions[0]);
        // The shadow records the request but never answers it, so the result is passed to the
        // activity here with the recorded permission.
        this.activity.onRequestPermissionsResult(3, request.requestedPermissions, new int[] {result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nextAndPreviousMoveThePager() {
        assertPage("1 of 3");
        click(R.id.previous_button);
        // Previous on the first page leaves the counter at 1, because the pager keeps its current
        // item within range.
        assertPage("1 of 3");
        click(R.id.next_button);
        assertPage("2 of 3");
        click(R.id.previous_button);
        assertPage("1 of 3");
    }

    @Test
    public void menuOpensFirstActivityAndFinishes() {
        click(R.id.menu_button);
        assertEquals(FirstActivity.class.getName(), shadowOf(this.activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(this.activity.isFinishing());
    }

    @Test
    public void openingTheScreenLoadsAndShowsTheAd() {
        // The line is logged under this tag by InterstitialAd.show, so finding it proves the ad
        // was shown during setup.
        assertEquals("Interstitial shown", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }

    @Test
    public void downloadAsksForPermissionThenSavesTheCurrentWallpaper() throws Exception {
        click(R.id.download_button);
        // A denial must produce the toast; the second attempt, made on page 2, then tests the
        // grant path and shows that the file name follows the current page.
        answerPermissionDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        click(R.id.next_button);
        click(R.id.download_button);
        answerPermissionDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        File saved = new File(this.pictures, "wallpaper_2.png");
        // The second byte of the PNG signature is 'P', so this checks that image bytes were
        // actually copied.
        assertEquals('P', Files.readAllBytes(saved.toPath())[1]);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        assertEquals("Saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setWallpaperWithPermissionSetsTheCurrentWallpaper() {
        // Granted beforehand, so the click runs applyWallpaper directly with no dialog.
        shadowOf(this.activity.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER);
        click(R.id.next_button);
        click(R.id.set_wallpaper_button);
        assertTrue(WallpaperManager.getInstance(this.activity).hasResourceWallpaper(R.drawable.wallpaper_2));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkNothingIsSavedOrSet() {
        // A null active network makes AppUtils.isNetworkAvailable return false.
        shadowOf(this.activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(this.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER);
        click(R.id.download_button);
        assertFalse(new File(this.pictures, "wallpaper_1.png").exists());
        click(R.id.set_wallpaper_button);
        assertFalse(WallpaperManager.getInstance(this.activity).hasResourceWallpaper(R.drawable.wallpaper_1));
        // Two clicks and two toasts: each button must report exactly once and do nothing else.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
