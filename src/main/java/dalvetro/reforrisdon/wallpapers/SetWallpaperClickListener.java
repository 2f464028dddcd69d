/*
 * Set-wallpaper button handler for the home activity. With a network connection it applies the
 * wallpaper, using the activity's permission-checking path on API 23 and above and calling it
 * directly on older versions. Without a connection it shows a short toast and logs the same
 * message.
 */
package dalvetro.reforrisdon.wallpapers;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class SetWallpaperClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SetWallpaperClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(this.activity)) {
            // Runtime permissions exist from API 23 on
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                this.activity.applyWallpaperWithPermissionCheck();
            } else {
                this.activity.applyWallpaper();
            }
        } else {
            Toast.makeText(this.activity, "No internet connection", Toast.LENGTH_SHORT).show();
            Log.d(HomeActivity.TAG, HomeActivity.LOG_PREFIX + "No internet connection");
        }
    }
}
