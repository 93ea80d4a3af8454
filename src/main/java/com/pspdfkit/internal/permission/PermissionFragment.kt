package com.pspdfkit.internal.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.pspdfkit.R

/**
 * This fragment requests permissions and reports whether they have been granted.
 * It automatically detaches itself from hosting activity after reaching a result.
 */
internal class PermissionFragment() : Fragment() {

    /**
     * Permissions to request, kept in the arguments so a fragment the framework recreates still has them.
     */
    val permissions: Array<String>
        get() = requireArguments().getStringArray(STATE_PERMISSIONS)!!

    /**
     * Creates a new fragment that handles requesting the specified permissions.
     */
    internal constructor(permissions: Array<String>) : this() {
        arguments = Bundle().apply { putStringArray(STATE_PERMISSIONS, permissions) }
    }

    /**
     * If true, this fragment is waiting for results of permission request.
     */
    var hasPendingRequest = false
        // Only read here and restored from saved state; this class never assigns true to it.
        private set

    /**
     * Callback that should be called once permissions are granted or denied by the user.
     * Receives `true` if necessary permissions have been granted, `false` otherwise.
     */
    var onPermissionGrantedCallback: ((Boolean) -> Unit)? = null
    // Set when a result arrives while the fragment is not resumed, since fragment transactions are
    // then deferred to onResume().
    private var shouldFinish = false
    private lateinit var permissionsRequestLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var settingsMenuLauncher: ActivityResultLauncher<Intent>

    /**
     * Rationale shown in the dialog that offers to open the settings.
     */
    @StringRes
    var permissionsRationale = 0

    // False only if every requested permission is a storage permission, in which case one granted permission suffices.
    private val requiresAllPermissionsGranted: Boolean
        get() {
            // Storage permissions are checked against the storage handler, so any permission it
            // does not handle forces all-or-nothing granting.
            for (permission in permissions) {
                if (!AndroidPermissionHandler.externalStoragePermissionHandler.handlesPermission(permission)) {
                    return true
                }
            }
            return false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending flag after recreation so the handler does not launch a duplicate
        // request.
        hasPendingRequest = savedInstanceState?.getBoolean(STATE_PENDING_REQUEST, false) ?: false
        val fragment = this
        permissionsRequestLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
            { grantResults ->
                val requireAllPermissionsGranted = requiresAllPermissionsGranted
                if (requireAllPermissionsGranted) {
                    // A size mismatch means not every permission reported back, which is treated
                    // as a denial.
                    if (grantResults.size == permissions.size) {
                        run innerLoop@{
                            // An empty result map with an empty permission list counts as granted.
                            if (grantResults.isEmpty()) {
                                finish(true)
                                return@registerForActivityResult
                            }
                            for ((_, pair) in grantResults) {
                                if (!pair) {
                                    // Any single denial leaves the loop and falls through to the
                                    // denial path below.
                                    return@innerLoop
                                }
                            }
                            finish(true)
                            return@registerForActivityResult
                        }
                    }
                } else {
                    // For storage-only requests one grant is enough, e.g. READ granted while WRITE
                    // is refused still succeeds.
                    if (grantResults.isNotEmpty()) {
                        for ((_, value) in grantResults) {
                            if (value) {
                                finish(true)
                                return@registerForActivityResult
                            }
                        }
                    }
                }
                // first() throws if permissions is empty; an empty list returns earlier when all
                // must be granted.
                val firstPermission = permissions.first()
                // No rationale after a denial usually means "don't ask again" was chosen, so only
                // settings can restore access.
                if (!shouldShowRequestPermissionRationale(firstPermission)) {
                    fragment.showPermissionSettingsDialog(context)
                } else {
                    // When the settings dialog is showing, denial is reported once it is dismissed.
                    finish(false)
                }
            }
        settingsMenuLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult())
            {
                // Nothing to handle here; removal happens in onResume() after returning from the settings screen.
            }
    }

    private fun showPermissionSettingsDialog(contextForDialog: Context?) {
        // Without an attached context no dialog can be built, so the settings offer is skipped
        // and denial is reported directly.
        val context = contextForDialog ?: return finish(false)
        AlertDialog.Builder(context)
            .setMessage(context.getString(permissionsRationale))
            .setNegativeButton(context.getString(R.string.pspdf__cancel))
            { dialog, _ -> dialog.cancel() }
            .setPositiveButton(context.getString(R.string.pspdf__open_settings))
            { dialog, _ ->
                dialog.dismiss()
                // Open this app's information screen so user can choose to re-allow access.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The "package" scheme with this app's package name opens its own details screen.
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                settingsMenuLauncher.launch(intent)
            }
            .setOnDismissListener { finish(false) }
            .setCancelable(true)
            .show()
    }

    private fun finish(granted: Boolean) {
        // The callback runs before removal so the caller learns the result even if the fragment
        // stays attached until onResume().
        onPermissionGrantedCallback?.invoke(granted)
        if (isResumed) {
            if (isAdded) {
                // Only removes while resumed, since committing after state is saved would throw.
                parentFragmentManager.beginTransaction().remove(this).commit()
            }
        } else {
            // Removal is deferred until the fragment is resumed.
            shouldFinish = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldFinish) {
            shouldFinish = false
            // Only remove the fragment if it is still attached.
            if (isAdded) {
                // Completes the removal deferred by finish() once transactions are allowed again.
                parentFragmentManager.beginTransaction().remove(this).commit()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_PENDING_REQUEST, hasPendingRequest)
    }

    /**
     * Requests the permissions.
     */
    fun requestPermissions() {
        permissionsRequestLauncher.launch(permissions)
    }

    companion object {
        /**
         * Not referenced here; results come through the activity result launchers instead.
         */
        private const val REQUEST_PERMISSIONS = 9041
        private const val REQUEST_PERMISSION_SETTING = 9042
        private const val STATE_PENDING_REQUEST = "hasPendingRequest"
        private const val STATE_PERMISSIONS = "permissions"
    }
}
