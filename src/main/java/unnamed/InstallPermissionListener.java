package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

/**
 * The confirm button of the install-permission dialog: opens the setting that lets this app
 * install unknown apps.
 */
public final class InstallPermissionListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;

    public InstallPermissionListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
