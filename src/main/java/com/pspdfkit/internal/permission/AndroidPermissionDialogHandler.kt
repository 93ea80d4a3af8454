package com.pspdfkit.internal.permission

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager

/**
 * Handles Android runtime permissions by showing a dialog with a rationale.
 */
internal class AndroidPermissionDialogHandler
/**
 * Creates a new permission handler that will show a dialog with an explanation and
 * redirect to settings in case the permission has been denied.
 *
 * @param permissions [String] Android permissions that should be requested.
 * @param rationaleStringRes Permissions rationale string resource.
 */
internal constructor(private val permissions: Array<String>, @param:StringRes private val rationaleStringRes: Int) : AndroidPermissionHandler {

    override fun handlesPermission(permission: String): Boolean {
        return permissions.contains(permission)
    }

    @SuppressLint("InlinedApi")
    override fun requestPermissions(
        context: Context,
        fragmentManager: FragmentManager,
        permissionProvider: PermissionProvider,
        callback: (Boolean) -> Unit
    ) {
        // Already-granted permissions skip the fragment entirely and report success synchronously.
        if (hasPermissions(permissionProvider)) {
            callback(true)
            return
        }
        // Add a new PermissionFragment to fragment manager and post to main looper to ensure the fragment is attached to activity first
        val fragment = (fragmentManager.findFragmentByTag(FRAGMENT_TAG) ?: PermissionFragment(permissions)) as PermissionFragment
        fragment.onPermissionGrantedCallback = callback
        fragment.permissionsRationale = rationaleStringRes
        // Posting defers the add and launch until after the current call returns, so a caller
        // still inside a fragment transaction is not interrupted.
        Handler(Looper.getMainLooper()).post {
            if (!fragment.isAdded()) {
                // Allow immediate commit, because requesting permissions without attached fragment must not happen.
                fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow()
            }
            // Avoids launching a second system dialog while one is already waiting for results.
            if (!fragment.hasPendingRequest) {
                fragment.requestPermissions()
            }
        }
    }

    private fun hasPermissions(permissionProvider: PermissionProvider): Boolean {
        for (permission in permissions) {
            // All listed permissions must be granted; an empty list counts as granted.
            if (!permissionProvider.isPermissionGranted(permission)) {
                return false
            }
        }
        return true
    }

    companion object {
        private const val FRAGMENT_TAG = "com.pspdfkit.internal.permission.AndroidPermissionDialogHandler.FRAGMENT_TAG"
    }
}
