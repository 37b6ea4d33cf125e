/*
 * Dialog button listener that starts the system settings page for this app's notifications.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system page where the user turns on this app's notifications.
 */
public final class OpenNotificationSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenNotificationSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        // Android 8.0 (O) and later have a notification page of their own for each app, and it
        // takes the package name as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            // Older versions have no such page, so the app details screen is opened instead,
            // addressed by a package: URI.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        // The button that was pressed (which) is not checked, so any button of the dialog opens
        // the settings.
        activity.startActivity(intent);
    }
}
