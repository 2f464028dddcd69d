/*
 * Starts the home activity and then finishes the first activity, so pressing Back from the home
 * screen does not return to the first screen.
 */
package dalvetro.reforrisdon.wallpapers;

import android.content.Intent;
import android.view.View;

class OpenHomeClickListener implements View.OnClickListener {
    final FirstActivity activity;

    OpenHomeClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
        this.activity.finish();
    }
}
