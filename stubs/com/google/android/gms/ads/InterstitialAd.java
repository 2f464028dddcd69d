// Stand-in for the Google Mobile Ads SDK, which no registry here serves: shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Reports a successful load at once, whereas the real SDK loads asynchronously.
        this.adListener.onAdLoaded();
    }

    public void show() {
        Log.i("InterstitialAd", "Interstitial shown");
        this.adListener.onAdOpened();
        this.adListener.onAdClosed();
    }
}
