/*
 * Drives the permission fragments inside Robolectric activities. After a denied camera request,
 * tapping the positive button of the rationale dialog is expected to open the app's system
 * settings screen. Both PermissionFragment and PermissionRequestFragment are expected to keep
 * their permissions when the activity is recreated. Requests and started activities are observed
 * through the activity's shadow, and the main looper is idled so that posted dialog and click work
 * runs before the asserts.
 */
package com.pspdfkit.internal.permission

import android.Manifest.permission.CAMERA
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.pspdfkit.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PermissionFragmentTest {

    @Test
    fun openSettingsAfterAPermanentDenialStartsTheSettingsScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // AppCompat's AlertDialog needs an AppCompat theme on its context before the fragment can
        // build its dialog.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val fragment = PermissionRequestFragment(arrayOf(CAMERA))
        fragment.setRationaleStringRes(R.string.pspdf__open_settings)
        activity.supportFragmentManager.beginTransaction().add(fragment, "permissions").commitNow()
        fragment.launchPermissionRequest()
        val code = shadowOf(activity).lastRequestedPermission.requestCode
        // Answers the recorded request with a denial under the request code the fragment used, so
        // the fragment's result handling runs as it would for a real denial.
        activity.onRequestPermissionsResult(code, arrayOf(CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        // Forgets any activity started so far, so that the final assert sees only the one started
        // by the button click.
        shadowOf(activity).clearNextStartedActivities()

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aRecreatedActivityGetsThePermissionFragmentBackWithItsPermissions() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(PermissionFragment(arrayOf(CAMERA)), "permissions").commitNow()

        // recreate destroys the activity and builds a new one. The fragment found afterwards is
        // the one the fragment manager restored, not the instance added above.
        controller.recreate()

        val fragment = controller.get().supportFragmentManager.findFragmentByTag("permissions") as PermissionFragment
        assertArrayEquals(arrayOf(CAMERA), fragment.permissions)
    }

    @Test
    fun aRecreatedActivityGetsThePermissionRequestFragmentBackRequestingItsPermissions() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(PermissionRequestFragment(arrayOf(CAMERA)), "permissions").commitNow()

        controller.recreate()

        (controller.get().supportFragmentManager.findFragmentByTag("permissions") as PermissionRequestFragment).launchPermissionRequest()
        assertArrayEquals(arrayOf(CAMERA), shadowOf(controller.get()).lastRequestedPermission.requestedPermissions)
    }
}
