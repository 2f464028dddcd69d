/*
 * Holds the app's own store link and tells whether the device has a connected active network.
 */
package dalvetro.reforrisdon.wallpapers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class AppUtils {
    // The app's own store listing, offered by the Link button and the Info dialog.
    static String linkUrl = "https://play.google.com/store/apps/details?id=dalvetro.reforrisdon.wallpapers";
    /**
     * Copies the reference once when the class loads, so later reassigning linkUrl leaves
     * dialogUrl pointing at the old string.
     */
    static String dialogUrl = linkUrl;

    static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which is read as false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
