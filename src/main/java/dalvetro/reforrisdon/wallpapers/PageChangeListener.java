/*
 * Pager listener that keeps the home activity in step with the visible wallpaper. A selected page
 * is reported to the activity and shown as a 1-based counter, and scrolling records the current
 * position.
 */
package dalvetro.reforrisdon.wallpapers;

import android.support.v4.view.ViewPager;
import android.util.Log;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;

    PageChangeListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.updateCurrentPage(position);
        // The counter is 1-based: position 0 in a list of 5 shows as "1 of 5".
        this.activity.pageCounterText.setText((position + 1) + " of " + this.activity.wallpaperList.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This runs repeatedly while the pager scrolls, so currentPosition follows the page being
        // scrolled, not only the selected one.
        this.activity.currentPosition = position;
        Log.d(HomeActivity.TAG, HomeActivity.LOG_PREFIX + "onPageScrolled >" + this.activity.currentPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
