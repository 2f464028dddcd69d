/*
 * Callback for a media scan of a file. When the scan ends it only writes the file path and the
 * resulting content URI to the verbose log.
 */
package dalvetro.reforrisdon.wallpapers;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final HomeActivity activity;

    ScanCompletedListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.v(HomeActivity.TAG, "file " + path + " was scanned seccessfully: " + uri);
    }
}
