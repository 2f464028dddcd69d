/*
 * Moves the home activity's pager one page forward with a smooth scroll, taking the target index
 * from HomeActivity.getItemWithOffset with offset 1.
 */
package dalvetro.reforrisdon.wallpapers;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final HomeActivity activity;

    NextPageClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.viewPager.setCurrentItem(HomeActivity.getItemWithOffset(this.activity, 1), true);
    }
}
