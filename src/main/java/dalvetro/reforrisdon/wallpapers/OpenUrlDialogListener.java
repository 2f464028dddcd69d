/*
 * Dialog button handler that dismisses the dialog and opens AppUtils.dialogUrl with an ACTION_VIEW
 * intent started from the first activity. The system picks the app that handles the address.
 */
package dalvetro.reforrisdon.wallpapers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUrlDialogListener implements DialogInterface.OnClickListener {
    final FirstActivity activity;

    OpenUrlDialogListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.dialogUrl)));
    }
}
