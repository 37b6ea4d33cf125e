package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Shows one tab fragment in the main container and hides the others, so each tab keeps its state.
 */
public final class FragmentSwitcher {
    private FragmentSwitcher() {
    }

    public static void switchTo(FragmentManager manager, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment added : manager.getFragments()) {
            if (added != fragment && added.getId() == R.id.fl_content) {
                transaction.hide(added);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
