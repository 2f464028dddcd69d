/*
 * Opens AppUtils.linkUrl through the first activity's openUrl. The address is read at click time,
 * not stored here.
 */
package dalvetro.reforrisdon.wallpapers;

import android.view.View;

class ShareLinkClickListener implements View.OnClickListener {
    final FirstActivity activity;

    ShareLinkClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openUrl(AppUtils.linkUrl);
    }
}
