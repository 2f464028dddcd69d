/*
 * Dialog button handler that dismisses the dialog first and then finishes the first activity,
 * whichever button was pressed.
 */
package dalvetro.reforrisdon.wallpapers;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final FirstActivity activity;

    ExitDialogListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
