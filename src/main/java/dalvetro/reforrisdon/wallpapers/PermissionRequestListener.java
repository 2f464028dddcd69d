/*
 * Dialog button handler that asks the system, through the home activity, for the runtime
 * permissions it was given, once the user presses a dialog button.
 */
package dalvetro.reforrisdon.wallpapers;

import android.content.DialogInterface;

import java.util.List;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    /**
     * These are permission names and are converted to a fresh array on each click.
     */
    final List<String> items;

    PermissionRequestListener(HomeActivity homeActivity, List<String> list) {
        this.activity = homeActivity;
        this.items = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request code 3 identifies this permission request in the activity's result callback
        this.activity.requestPermissions(this.items.toArray(new String[this.items.size()]), 3);
    }
}
