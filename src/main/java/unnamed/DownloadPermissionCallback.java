/*
 * Handles the outcome of a permission request made before caching a movie. On grant it fetches the
 * cache URL right away, or first asks for mobile-data confirmation in a dialog. On denial it shows
 * a tip and re-enables the view.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.home.more.HomeMoreOneFragment;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadPermissionCallback implements com.blankj.utilcode.util.PermissionUtils.FullCallback {

    public final int position;

    public final Context context;

    public final HomeMoreOneFragment fragment;

    public final Movies movies;

    public final View view;

    public DownloadPermissionCallback(int i, Activity activity, View view, Movies movies, HomeMoreOneFragment homeMoreOneFragment) {
        this.position = i;
        // The activity is kept as a Context for the network check, the dialog and the toast.
        this.context = activity;
        this.fragment = homeMoreOneFragment;
        this.movies = movies;
        this.view = view;
    }

    @Override
    public final void onGranted(List<String> permissionsGranted) {
        Intrinsics.checkNotNullParameter(permissionsGranted, "permissionsGranted");
        Context context = this.context;
        // Off Wi-Fi the user must confirm first, unless mobile data use is already allowed
        if (NetworkUtils.isWifiConnected(context) || AppCache.isUseMobileNet()) {
            // Wi-Fi or allowed mobile data skips the dialog and starts the fetch with the stored
            // position, view, movie and fragment.
            HomeMoreOneFragment.fetchCacheUrl(this.position, context, this.view, this.movies, this.fragment);
            return;
        }
        // The checkbox is handed to the confirm listener so it can read whether the user ticked
        // the remember option.
        CheckBox checkBox = new CheckBox(context);
        checkBox.setText(R.string.remember_choice);
        // Confirming passes the same values fetchCacheUrl takes to MobileNetConfirmListener;
        // cancelling uses CancelClickListener. Nothing is fetched until a button is pressed.
        new AlertDialog.Builder(context).setMessage(context.getResources().getString(R.string.tips_not_wifi)).setView(checkBox).setPositiveButton(context.getResources().getString(R.string.download_confirm), new MobileNetConfirmListener(checkBox, this.fragment, this.context, this.movies, this.view, this.position)).setNegativeButton(context.getResources().getString(R.string.download_cancel), new CancelClickListener()).create().show();
    }

    @Override
    public final void onDenied(List<String> deniedForever, List<String> denied) {
        Intrinsics.checkNotNullParameter(deniedForever, "deniedForever");
        Intrinsics.checkNotNullParameter(denied, "denied");
        // Permanent and one-time denials are treated the same: one tip, no retry.
        String tipMessage = this.fragment.getString(R.string.nocache_tips);
        ToastUtil.show(this.context, tipMessage);
        // Re-enables the view so it can be tapped again after a refusal.
        this.view.setEnabled(true);
    }
}
