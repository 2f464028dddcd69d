/*
 * Supplies the home screen's ViewPager with one zoomable image view per wallpaper; both the views
 * and the page count come from the activity's list.
 */
package dalvetro.reforrisdon.wallpapers;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class WallpaperPagerAdapter extends PagerAdapter {
    final HomeActivity activity;

    WallpaperPagerAdapter(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public int getCount() {
        return this.activity.wallpaperList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is made each time a page is instantiated, so a page scrolled away and back
        // loses any zoom or drag.
        ZoomableImageView view = new ZoomableImageView(this.activity);
        view.setImageResource(this.activity.wallpaperList.get(position));
        container.addView(view);
        // The view itself is the page key, which is why isViewFromObject is a plain identity test
        // and destroyItem can cast the key to a View.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
