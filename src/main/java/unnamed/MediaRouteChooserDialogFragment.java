/*
 * Shows a media route chooser as a dialog fragment, building either the dynamic or the plain
 * dialog depending on useDynamicDialog. onCreateDialog creates the dialog, stores it in the dialog
 * field, loads the selector from the arguments and hands it to the dialog. onConfigurationChanged
 * later resizes that stored dialog's window. useDynamicDialog must be set before the dialog is
 * created and stay unchanged afterwards, because both methods cast the stored dialog according to
 * that flag.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.media3.cast.R;
import androidx.mediarouter.media.MediaRouteSelector;

public class MediaRouteChooserDialogFragment extends DialogFragment {
    public RouteDialogBase dialog;
    public MediaRouteSelector selector;
    public boolean useDynamicDialog = false;

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Before onCreateDialog has run there is no dialog whose window could be resized.
        if (dialog == null) {
            return;
        }
        if (useDynamicDialog) {
            final MediaRouteDynamicDialog dialog = (MediaRouteDynamicDialog) this.dialog;
            final Context context = dialog.h;
            // On tablets the window gets the fixed dialog width; elsewhere -1, the MATCH_PARENT
            // layout value, fills the screen width.
            int width = context.getResources().getBoolean(R.bool.is_tablet) ? DialogWidthHelper.getDialogFixedWidth(context) : -1;
            // -2 is WRAP_CONTENT, so on tablets the height follows the content while other devices
            // get the full height.
            int height = context.getResources().getBoolean(R.bool.is_tablet) ? -2 : -1;
            dialog.getWindow().setLayout(width, height);
        } else {
            final MediaRouteChooserDialog dialog2 = (MediaRouteChooserDialog) this.dialog;
            // The plain chooser always uses the fixed width with a content-sized height, whatever
            // the device.
            dialog2.getWindow().setLayout(DialogWidthHelper.getDialogFixedWidth(dialog2.getContext()), -2);
        }
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        if (useDynamicDialog) {
            final Context context = this.getContext();
            final MediaRouteDynamicDialog dialog = new MediaRouteDynamicDialog(context);
            this.dialog = dialog;
            // loadSelector runs before e, so the dialog always receives a non-null selector.
            this.loadSelector();
            final MediaRouteDynamicDialog dialog2 = (MediaRouteDynamicDialog) this.dialog;
            dialog2.e(selector);
            return (Dialog) dialog2;
        }
        final Context context2 = this.getContext();
        final MediaRouteChooserDialog dialog3 = new MediaRouteChooserDialog(context2);
        this.dialog = dialog3;
        this.loadSelector();
        final MediaRouteChooserDialog dialog4 = dialog3;
        dialog4.e(selector);
        return (Dialog) dialog4;
    }

    public MediaRouteChooserDialogFragment() {
        this.setCancelable(true);
    }

    /**
     * Resolves the selector once: it reads the "selector" bundle from the fragment arguments and
     * falls back to MediaRouteSelector.EMPTY when there are no arguments or nothing is parsed;
     * later calls keep that first result.
     */
    public final void loadSelector() {
        if (selector == null) {
            final Bundle arguments = this.getArguments();
            if (arguments != null) {
                selector = MediaRouteSelector.fromBundle(arguments.getBundle("selector"));
            }
            if (selector == null) {
                selector = MediaRouteSelector.EMPTY;
            }
        }
    }
}
