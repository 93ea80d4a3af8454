package com.pspdfkit.internal.permission

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentManager
import com.pspdfkit.R

/**
 * Describes permission request strategy, that needs to be applied by Android.
 */
internal interface PermissionRequester {

    /** Standard permissions requesters factory.  */
    companion object StandardPermissions {

        fun getLocalStoragePermissions(): PermissionRequester {
            // From API level Q onward only read access is requested; older levels also need write
            // access to external storage.
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            // The string resource is shown in the settings dialog once the request is denied
            // without a rationale being available.
            return RationalePermissionRequester(permissions, R.string.pspdf__permission_rationale_local_access_denied_permanently)
        }

        /**
         * Builds a new requester on every call, so instances are not shared between callers.
         */
        fun getRecordAudioPermissions(): PermissionRequester {
            return RationalePermissionRequester(
                arrayOf(Manifest.permission.RECORD_AUDIO),
                R.string.pspdf__permission_rationale_record_audio_denied_permanently
            )
        }
    }

    /**
     * Checks if particular permission is requested by this provider.
     */
    fun isPermissionRequested(permission: String): Boolean

    /**
     * Handles request for the configured permissions.
     *
     * @param context current running environment.
     * @param permissionProvider [PermissionProvider] instance to either to compute or read if da given permission is denied or not.
     * @param callback functional callback called once request is processed by Android system.
     */
    fun requestPermissions(context: Context, fragmentManager: FragmentManager, permissionProvider: PermissionProvider, callback: (Boolean) -> Unit)
}
