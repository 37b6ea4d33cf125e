package unnamed;

/**
 * Receives the outcome of a permission request: exactly one of granted or denied.
 */
public interface PermissionCallback {
   void onGranted();

   void onDenied();
}
