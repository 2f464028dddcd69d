/*
 * Shows the wallpapers one per page in a ViewPager and lets the user save the current one to the
 * public Pictures folder or make it the device wallpaper. The drawable list is the single source
 * for the page count, the counter text and which image an action uses, indexed by currentPosition.
 * Both actions go through runWithPermission. If the permission is granted they run at once;
 * otherwise a rationale dialog leads to a permission request whose answer returns through
 * onRequestPermissionsResult to carryOut. An interstitial ad is loaded when the screen opens.
 */
package dalvetro.reforrisdon.wallpapers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Pages through the wallpapers; saves or sets the current one. Public, as FirstActivity.
 */
public class HomeActivity extends Activity {
    static final String TAG = "Wallpapers";
    static final String LOG_PREFIX = "HomeActivity: ";

    ViewPager viewPager;
    TextView pageCounterText;
    /**
     * Page order follows this list: index 0 is page 1, and downloads name their file by index plus
     * one.
     */
    List<Integer> wallpaperList = Arrays.asList(R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3);
    /**
     * Starts at 0, the first page, and changes through updateCurrentPage; saving and setting read
     * this field, not the pager's current item.
     */
    int currentPosition;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        this.viewPager = findViewById(R.id.view_pager);
        this.viewPager.setAdapter(new WallpaperPagerAdapter(this));
        this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
        this.pageCounterText = findViewById(R.id.page_counter);
        // Assumes the pager opens on page 1; the total comes from the list, so adding a drawable
        // changes it.
        this.pageCounterText.setText("1 of " + this.wallpaperList.size());
        findViewById(R.id.previous_button).setOnClickListener(new PreviousPageClickListener(this));
        findViewById(R.id.next_button).setOnClickListener(new NextPageClickListener(this));
        findViewById(R.id.download_button).setOnClickListener(new DownloadClickListener(this));
        findViewById(R.id.set_wallpaper_button).setOnClickListener(new SetWallpaperClickListener(this));
        findViewById(R.id.menu_button).setOnClickListener(new HomeMenuClickListener(this));
        this.interstitialAd = new InterstitialAd(this);
        // The listener is set before loadAd so that no load callback can arrive before anything is
        // listening.
        this.interstitialAd.setAdListener(new HomeAdListener(this));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does no clamping: on page 0 with offset -1 it returns -1, so range handling is left to the
     * caller or to ViewPager.setCurrentItem, which keeps the item in range.
     */
    static int getItemWithOffset(HomeActivity activity, int offset) {
        return activity.viewPager.getCurrentItem() + offset;
    }

    void updateCurrentPage(int position) {
        this.currentPosition = position;
    }

    void showMenu() {
        startActivity(new Intent(this, FirstActivity.class));
        // Finishing takes this screen off the back stack, so pressing back from the menu does not
        // return here.
        finish();
    }

    void handleAdCallback() {
        this.interstitialAd.show();
    }

    void downloadWithPermissionCheck() {
        runWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Saving needs access to your pictures.");
    }

    void applyWallpaperWithPermissionCheck() {
        runWithPermission(Manifest.permission.SET_WALLPAPER, "Setting the wallpaper needs permission.");
    }

    // Until the permission is granted, a dialog says why it is needed and offers to request it.
    private void runWithPermission(String permission, String reason) {
        // A granted permission skips the dialog entirely, so the action runs within the same
        // click.
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            carryOut(permission);
        } else {
            // The dialog has no negative button; closing it with back or an outside touch requests
            // nothing and runs nothing.
            new AlertDialog.Builder(this)
                    .setMessage(reason)
                    .setPositiveButton("OK", new PermissionRequestListener(this, Arrays.asList(permission)))
                    .show();
        }
    }

    private void carryOut(String permission) {
        // Any permission other than SET_WALLPAPER, including WRITE_EXTERNAL_STORAGE, leads to a
        // download.
        if (permission.equals(Manifest.permission.SET_WALLPAPER)) {
            applyWallpaper();
        } else {
            downloadWallpaper();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only answers that carry request code 3 are handled; any other code is dropped without a
        // message.
        if (requestCode != 3) {
            return;
        }
        // An empty result array, which Android sends when the request is interrupted, counts as
        // denied. Only the first permission and its result are read, which matches the one-element
        // list requested above.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            carryOut(permissions[0]);
        } else {
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    void downloadWallpaper() {
        // Position 1 gives wallpaper_2.png, and saving the same page again overwrites the earlier
        // file. The result of mkdirs is ignored; a folder that cannot be made surfaces as an
        // IOException from FileOutputStream.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "wallpaper_" + (this.currentPosition + 1) + ".png");
        file.getParentFile().mkdirs();
        // openRawResource streams the packaged resource bytes, so the image is copied as stored
        // rather than decoded and re-encoded.
        try (InputStream in = getResources().openRawResource(this.wallpaperList.get(this.currentPosition));
                OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Returning here skips the media scan and the success toast, so a failed save reports
            // only the error.
            showError(e);
            return;
        }
        // Runs after the try block has closed both streams, so the scanner sees the complete file;
        // the null MIME type array lets it infer the type from the extension.
        MediaScannerConnection.scanFile(this, new String[] {file.getPath()}, null, new ScanCompletedListener(this));
        Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
    }

    void applyWallpaper() {
        try {
            // If setResource throws, the success toast is skipped and only the error is shown.
            WallpaperManager.getInstance(this).setResource(this.wallpaperList.get(this.currentPosition));
            Toast.makeText(this, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            showError(e);
        }
    }

    private void showError(IOException e) {
        Log.e(TAG, LOG_PREFIX + e.getMessage(), e);
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
