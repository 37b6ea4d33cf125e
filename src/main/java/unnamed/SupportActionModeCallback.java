/*
 * Callbacks for a support action mode starting or finishing, and for creating one.
 */
package unnamed;

public interface SupportActionModeCallback {


    void onSupportActionModeStarted(ActionMode mode);


    void onSupportActionModeFinished(ActionMode mode);

    ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback);
}
