/*
 * Ad event listener for the home activity. A finished ad load is the only event that does app
 * work, by calling the activity's handleAdCallback.
 */
package dalvetro.reforrisdon.wallpapers;

import com.google.android.gms.ads.AdListener;

class HomeAdListener extends AdListener {
    final HomeActivity activity;

    HomeAdListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * The remaining overrides only pass through to the base AdListener.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        // The base onAdLoaded is not called here; the activity callback takes its place.
        this.activity.handleAdCallback();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
