package com.pspdfkit.internal.permission

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentManager
import com.pspdfkit.R

/**
 * Handles requesting Android runtime permissions.
 */
internal interface AndroidPermissionHandler {
    /**
     * Checks if this permission handler is responsible for handling this Android permission.
     *
     * @param permission The permission that is requested.
     * @return `true` if this handler is responsible for handling this permission, `false` otherwise.
     */
    fun handlesPermission(permission: String): Boolean

    /**
     * Tries to request the permission specified from the provided fragment manager context.
     *
     * @param context [Context] in which this request needs to be handled.
     * @param fragmentManager The [FragmentManager] that can be used to show a dialog asking for permission.
     * @param permissionProvider [PermissionProvider] so permissions can be checked.
     * @param callback Calls the `callback` once the permission has been granted or denied.
     */
    fun requestPermissions(context: Context, fragmentManager: FragmentManager, permissionProvider: PermissionProvider, callback: (Boolean) -> Unit)

    companion object {
        /**
         * Creates a new permission handler that requests the necessary storage permissions.
         */
        val externalStoragePermissionHandler: AndroidPermissionHandler
            get() {
                // From Android 10 on, WRITE_EXTERNAL_STORAGE grants nothing extra under scoped
                // storage, so only read access is requested.
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
                // A new handler is created on every access of this property; nothing is cached.
                return AndroidPermissionDialogHandler(
                    permissions,
                    R.string.pspdf__permission_rationale_local_access_denied_permanently
                )
            }

        /**
         * Creates a new permission handler that requests the necessary RECORD_AUDIO permission.
         */
        val recordAudioPermissionHandler: AndroidPermissionHandler
            get() {
                // Audio recording needs just this one runtime permission on every API level.
                val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
                return AndroidPermissionDialogHandler(
                    permissions,
                    R.string.pspdf__permission_rationale_record_audio_denied_permanently
                )
            }
    }
}
