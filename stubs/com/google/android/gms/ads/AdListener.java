// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad closed. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** The user left the app. */
    public void b() {
    }

    /** The ad loaded. */
    public void c() {
    }

    /** The ad opened. */
    public void d() {
    }
}
