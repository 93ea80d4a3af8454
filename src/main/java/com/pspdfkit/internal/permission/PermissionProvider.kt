package com.pspdfkit.internal.permission

import android.content.Context

/**
 * Represents permissions status provider.
 */
internal interface PermissionProvider {

    /** Factory to build context based permissions provider. */
    companion object Factory {

        @JvmStatic
        fun create(context: Context): PermissionProvider {
            // The provider keeps only the application context, so any context can be passed
            // without holding an activity.
            return ContextPermissionProvider(context)
        }
    }

    /**
     * Returns `true` if permission is granted, `false` otherwise.
     */
    fun isPermissionGranted(permission: String): Boolean

    /**
     * Returns `true` if app has declared the required permission, `false` otherwise.
     */
    fun isPermissionDeclared(requiredPermission: String): Boolean
}
