/*
 * Click handler that asks the home activity to show its menu; the clicked view is not used.
 */
package dalvetro.reforrisdon.wallpapers;

import android.view.View;

class HomeMenuClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeMenuClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showMenu();
    }
}
