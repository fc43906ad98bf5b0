/*
 * Single-method listener through which a permission request's code, permissions and grant results
 * come back.
 */
package view;

/**
 * Receives the outcome of a permission request made through BaseFragment.checkPermissions, with
 * the arguments of Fragment.onRequestPermissionsResult.
 */
public interface PermissionCallback {
    void onResult(int requestCode, String[] permissions, int[] grantResults);
}
