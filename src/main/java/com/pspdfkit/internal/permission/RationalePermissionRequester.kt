package com.pspdfkit.internal.permission

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager

internal class RationalePermissionRequester(
    private val permissions: Array<String>,
    @StringRes private val rationaleStringRes: Int,
) : PermissionRequester {

    override fun isPermissionRequested(permission: String): Boolean {
        return permissions.contains(permission)
    }

    @SuppressLint
    override fun requestPermissions(
        context: Context,
        fragmentManager: FragmentManager,
        permissionProvider: PermissionProvider,
        callback: (Boolean) -> Unit,
    ) {
        // When everything is already granted the callback runs synchronously and no fragment is
        // created.
        if (allPermissionsGranted(permissionProvider)) {
            callback(true)
        } else {
            // An existing fragment under this tag is reused so a recreated host does not start a
            // second request; a fragment under the tag that is not a PermissionRequestFragment
            // fails the cast.
            val fragment =
                (fragmentManager.findFragmentByTag("com.pspdfkit.internal.permission.AndroidPermissionDialogHandler.FRAGMENT_TAG")
                    ?: PermissionRequestFragment(permissions)) as PermissionRequestFragment
            // Callback and rationale are set on every call, so a reused fragment reports to the
            // latest caller.
            fragment.setCallback(callback)
            fragment.setRationaleStringRes(rationaleStringRes)
            // Posting to the main looper keeps commitNow off the current call stack, which may
            // itself be inside a fragment transaction.
            Handler(Looper.getMainLooper()).post { addFragmentAndRequest(fragment, fragmentManager) }
        }
    }

    private fun addFragmentAndRequest(fragment: PermissionRequestFragment, manager: FragmentManager) {
        if (!fragment.isAdded) {
            // commitNow attaches the fragment before the launch below, so its launchers registered
            // in onCreate already exist.
            manager.beginTransaction()
                .add(fragment, "com.pspdfkit.internal.permission.AndroidPermissionDialogHandler.FRAGMENT_TAG")
                .commitNow()
        }
        // A launch restored from saved state is not repeated.
        if (!fragment.pendingLaunch) {
            fragment.launchPermissionRequest()
        }
    }

    /**
     * Returns `true` if all configured permissions are granted. `false` otherwise.
     */
    private fun allPermissionsGranted(permissionProvider: PermissionProvider): Boolean {
        // An empty permission array counts as all granted.
        for (permission in permissions) {
            if (!permissionProvider.isPermissionGranted(permission)) {
                return false
            }
        }

        return true
    }
}
