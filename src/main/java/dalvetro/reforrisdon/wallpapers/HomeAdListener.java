package dalvetro.reforrisdon.wallpapers;

import com.google.android.gms.ads.AdListener;

class HomeAdListener extends AdListener {
    final HomeActivity activity;

    HomeAdListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void b() {
        super.b();
    }

    /**
     * Only this callback reaches the activity; the other overrides just call the AdListener
     * defaults.
     */
    @Override
    public void c() {
        this.activity.handleAdCallback();
    }

    @Override
    public void d() {
        super.d();
    }
}
