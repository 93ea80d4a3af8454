package com.pspdfkit.internal.permission

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.pspdfkit.utils.getSupportPackageInfo

/**
 * Represents permissions status based on Android context.
 */
internal class ContextPermissionProvider(context: Context) : PermissionProvider {

    /**
     * Keeping the application context avoids holding an activity beyond its lifetime.
     */
    private val appContext: Context = context.applicationContext

    override fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED

    override fun isPermissionDeclared(requiredPermission: String): Boolean =
        try {
            val packageManager: PackageManager = appContext.packageManager
            val packageInfo: PackageInfo = packageManager.getSupportPackageInfo(
                appContext.packageName,
                PackageManager.GET_PERMISSIONS
            )
            // requestedPermissions is null when the manifest declares none, which yields false.
            packageInfo.requestedPermissions?.any { permission ->
                permission == requiredPermission
            } ?: false
        } catch (ignored: PackageManager.NameNotFoundException) {
            // An unknown package name is treated as no permissions declared.
            false
        }
}
