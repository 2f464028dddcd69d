/*
 * Click handler that passes a fixed Play Store details address to the first activity's openUrl,
 * which does the actual opening.
 */
package dalvetro.reforrisdon.wallpapers;

import android.view.View;

class ShareAppClickListener implements View.OnClickListener {
    final FirstActivity activity;

    ShareAppClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openUrl("https://play.google.com/store/apps/details?id=XXXXXXXXXXXXXXXXXXXXXX");
    }
}
