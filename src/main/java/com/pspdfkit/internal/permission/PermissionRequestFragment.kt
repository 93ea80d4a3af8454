package com.pspdfkit.internal.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.pspdfkit.R

/**
 * Headless fragment that runs the system permission request and removes itself once a result is
 * delivered.
 */
internal class PermissionRequestFragment() : Fragment() {

    // Kept in the arguments, so a fragment the framework recreates still has them.
    private val permissions: Array<String>
        get() = requireArguments().getStringArray(KEY_PERMISSIONS)!!

    constructor(permissions: Array<String>) : this() {
        arguments = Bundle().apply { putStringArray(KEY_PERMISSIONS, permissions) }
    }

    private var callback: ((Boolean) -> Unit)? = null

    @StringRes
    private var rationaleStringRes: Int = 0

    /**
     * Set when a result arrives while the fragment is not resumed; removal then waits for the next
     * onResume.
     */
    private var pendingDismiss: Boolean = false

    /**
     * Returns `true` if when launching is pending, `false` otherwise.
     */
    var pendingLaunch: Boolean = false
        private set

    /**
     * Launcher for the system permission requests.
     */
    private lateinit var permissionsRequestLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Launcher for the application internal settings screen.
     */
    private lateinit var settingsMenuLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring this flag keeps a recreated fragment from launching the request twice.
        pendingLaunch = savedInstanceState?.getBoolean(KEY_LAUNCH, false) ?: false

        // Launchers are registered in onCreate because registration has to happen before the
        // fragment is started.
        permissionsRequestLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result -> onPermissionsResult(result) }

        settingsMenuLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onSettingsResult(result) }
    }

    override fun onResume() {
        super.onResume()
        if (pendingDismiss) {
            pendingDismiss = false
            if (isAdded) {
                parentFragmentManager.beginTransaction().remove(this).commit()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_LAUNCH, pendingLaunch)
    }

    fun setCallback(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
    }

    fun setRationaleStringRes(rationaleStringRes: Int) {
        this.rationaleStringRes = rationaleStringRes
    }

    private fun finishWithResult(result: Boolean) {
        callback?.invoke(result)
        // Removal is committed only while resumed, so the transaction is never committed after
        // state is saved.
        if (isResumed) {
            if (isAdded) {
                parentFragmentManager.beginTransaction().remove(this).commit()
            }
        } else {
            pendingDismiss = true
        }
    }

    /**
     * Returns `true` if any of the permissions is not one of the local storage permissions.
     */
    private fun hasAllPermissions(): Boolean {
        // Example: for RECORD_AUDIO this returns true; for the storage permissions alone it
        // returns false.
        for (permission in permissions) {
            if (!PermissionRequester.StandardPermissions.getLocalStoragePermissions().isPermissionRequested(permission)) {
                return true
            }
        }
        return false
    }

    fun launchPermissionRequest() {
        permissionsRequestLauncher.launch(permissions)
    }

    /**
     * Callback called when the user is done with the system permissions request flow.
     *
     * @param grantResults the results of the permissions requests.
     */
    private fun onPermissionsResult(grantResults: Map<String, Boolean>) {
        // For storage permissions one grant is enough; for any other set every permission has to
        // be granted.
        if (!hasAllPermissions()) {
            if (grantResults.values.any { it }) {
                finishWithResult(true)
                return
            }
        } else {
            // A result map smaller than the request, for example from a cancelled dialog, counts
            // as denied.
            if (grantResults.size == permissions.size) {
                if (grantResults.values.all { it }) {
                    finishWithResult(true)
                    return
                }
            }
        }

        // No rationale after a denial means the permission was denied permanently, so only the
        // settings screen can grant it again; the denial is then reported when the dialog is
        // dismissed, so the fragment stays for the settings launcher.
        if (!shouldShowRequestPermissionRationale(permissions.first())) {
            showSettingsDialog(context)
        } else {
            finishWithResult(false)
        }
    }

    /**
     * Displays a dialog asking the user to go to the application settings menu to re-enable the affected permissions.
     *
     * @param contextForDialog the context to display the dialog and open the settings.
     */
    private fun showSettingsDialog(contextForDialog: Context?) {
        // A detached fragment has no context, so the dialog is skipped and the denial reported.
        if (contextForDialog == null) {
            return finishWithResult(false)
        }

        val dialogBuilder = AlertDialog.Builder(contextForDialog)
            .setMessage(contextForDialog.getString(rationaleStringRes))
            .setNegativeButton(contextForDialog.getString(R.string.pspdf__cancel)) { dialog, _ ->
                dialog.cancel()
            }
            .setPositiveButton(contextForDialog.getString(R.string.pspdf__open_settings)) { dialog, _ ->
                dialog.dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val packageName = contextForDialog.packageName
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                // The settings result is ignored; permission state is checked again on the next
                // request.
                settingsMenuLauncher.launch(intent)
            }
            .setOnDismissListener {
                // Runs on every dismissal, whether cancelled, confirmed or opened to settings.
                finishWithResult(false)
            }
            .setCancelable(true)
        dialogBuilder.show()
    }

    private fun onSettingsResult(result: ActivityResult) {
        // Nothing to do here.
    }

    companion object {
        // Key used for pending launch state restoration.
        private const val KEY_LAUNCH = "hasPendingRequest"
        private const val KEY_PERMISSIONS = "permissions"
    }
}
