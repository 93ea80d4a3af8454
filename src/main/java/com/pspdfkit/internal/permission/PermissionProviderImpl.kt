package com.pspdfkit.internal.permission

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.pspdfkit.utils.getSupportPackageInfo

/**
 * Permission provider implementation that checks against the current device state.
 */
internal class PermissionProviderImpl
/**
 * Creates a new permission provider implementation to check against the current device state.
 *
 * @param context context to query.
 */
constructor(context: Context) : PermissionProvider {
    // Holding the application context avoids leaking an activity through this provider.
    private val context: Context = context.applicationContext

    override fun isPermissionGranted(permission: String): Boolean {
        // ContextCompat performs the check on all API levels; permissions granted at install time
        // also return true.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    override fun isPermissionDeclared(requiredPermission: String): Boolean {
        try {
            // GET_PERMISSIONS is required, otherwise requestedPermissions comes back null.
            val pi: PackageInfo = context.packageManager.getSupportPackageInfo(
                context.packageName,
                PackageManager.GET_PERMISSIONS
            )
            // In case the application manifest doesn't have any permissions.
            val requestedPermissions = pi.requestedPermissions ?: return false
            for (permission in requestedPermissions) {
                // Exact string match; the full permission name must be given.
                if (permission == requiredPermission) {
                    return true
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Querying our own package should not fail, but a missing package is reported as not
            // declared.
            return false
        }
        return false
    }

    fun hasFeature(feature: String): Boolean {
        // Reports hardware or software features of the device, not whether the app is allowed to
        // use them.
        return context.packageManager.hasSystemFeature(feature)
    }
}
