/*
 * Shows the start menu. onCreate binds each of ten buttons to its own click listener, and each
 * listener is handed this activity so it can call back into it. openUrl turns a URL into a view
 * intent for whatever app handles it. handleFirstLaunch asks in a dialog before opening
 * AppUtils.dialogUrl. The back key is intercepted, so leaving also needs a confirming dialog.
 */
package dalvetro.reforrisdon.wallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * The start screen: the app's menu. Public, as Android instantiates the manifest's activities.
 */
public class FirstActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below looks up a button in it
        // and would return null otherwise.
        setContentView(R.layout.activity_first);
        findViewById(R.id.wallpapers_button).setOnClickListener(new OpenHomeClickListener(this));
        findViewById(R.id.rate_button).setOnClickListener(new RateAppClickListener(this));
        findViewById(R.id.more_apps_button).setOnClickListener(new MoreAppsClickListener(this));
        findViewById(R.id.share_button).setOnClickListener(new ShareAppClickListener(this));
        findViewById(R.id.feedback_button).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.donate_button).setOnClickListener(new DonateClickListener(this));
        findViewById(R.id.update_button).setOnClickListener(new UpdateAppClickListener(this));
        findViewById(R.id.store_button).setOnClickListener(new StoreLinkClickListener(this));
        findViewById(R.id.link_button).setOnClickListener(new ShareLinkClickListener(this));
        findViewById(R.id.info_button).setOnClickListener(new FirstLaunchClickListener(this));
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app can view the URL, and
     * that exception reaches the caller.
     */
    void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    void handleFirstLaunch() {
        // Cancel has no listener, so it only dismisses the dialog; the message names the same URL
        // that the Open button acts on.
        new AlertDialog.Builder(this)
                .setMessage("Open " + AppUtils.dialogUrl + "?")
                .setPositiveButton("Open", new OpenUrlDialogListener(this))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Skips super, so the back key by itself never finishes the activity, and Cancel only
     * dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Exit the app?")
                .setPositiveButton("Exit", new ExitDialogListener(this))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
