/*
 * Click handler that only forwards the click to the first activity's handleFirstLaunch. The
 * clicked view is ignored.
 */
package dalvetro.reforrisdon.wallpapers;

import android.view.View;

class FirstLaunchClickListener implements View.OnClickListener {
    final FirstActivity activity;

    FirstLaunchClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleFirstLaunch();
    }
}
