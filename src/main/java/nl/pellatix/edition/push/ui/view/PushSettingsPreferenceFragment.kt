package nl.pellatix.edition.push.ui.view

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.PermissionChecker
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.q42.tolbaaken.logDebug
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.isError
import nl.pellatix.edition.push.data.model.PushSettingConfig
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.data.model.pushSettingsLocation
import nl.pellatix.edition.push.ui.viewmodel.PushSettingsViewModel
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.ui.compose.WithShimmer
import nl.pellatix.ui.utils.customShimmer
import nl.pellatix.ui.utils.toViewData

@AndroidEntryPoint(com.google.android.material.bottomsheet.BottomSheetDialogFragment::class)
class PushSettingsPreferenceFragment : Hilt_PushSettingsPreferenceFragment() {

    private val pushSettingsViewModel: PushSettingsViewModel by viewModels()

    private val onCategoryCheckedChanged =
        { category: PushSettingConfig, checked: Boolean ->
            pushSettingsViewModel.settingCheckChanged(category, checked)
        }

    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted)
                // A denial leaves the stored permission state unchanged; onResume refreshes it
                // again anyway.
                pushSettingsViewModel.updatePushPermission()
        }

    /**
     * Switches off every category through the view model; the screen updates from its observed
     * state.
     */
    fun disableAllSettings() {
        logDebug { "disable all settings" }
        pushSettingsViewModel.disableAllCategories()
    }

    var pushSettingsLocation: PushSettingsLocation
        /**
         * Falls back to Settings when no location was stored, which also enables the permission link
         * and request.
         */
        get() = arguments.pushSettingsLocation ?: PushSettingsLocation.Settings
        set(pushSettingsLocation) {
            // Arguments are created lazily so the location can be set before the fragment is attached.
            if (arguments == null) {
                arguments = Bundle()
            }
            arguments.pushSettingsLocation = pushSettingsLocation
        }


    private val isOnboarding: Boolean
        get() = pushSettingsLocation == PushSettingsLocation.OnBoarding

    private val shouldShowPermissionSettingLink: Boolean
        get() {
            return pushSettingsLocation in listOf(
                PushSettingsLocation.Settings,
                PushSettingsLocation.Deeplink
            )
        }

    fun getPushCategoriesLoading() = pushSettingsViewModel.pushCategoriesLoading

    private fun requestPushPermissionIfNeeded() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); below that it is
        // not requested at all.
        if (shouldShowPermissionSettingLink && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val hasNotificationPermissionGranted =
                PermissionChecker.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PermissionChecker.PERMISSION_GRANTED
            if (!hasNotificationPermissionGranted) {
                activityResultLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model needs the location before any content composes, because the sections it
        // exposes may depend on where the screen was opened.
        pushSettingsViewModel.pushSettingsLocation = pushSettingsLocation

        val composeView = ComposeView(requireContext())
        composeView.apply {
            setContent {
                val state = pushSettingsViewModel.filteredPushSections.observeAsState()

                val successPushSections = (state.value as? ResultOf.Success)?.value
                // True when the result is an Error, and also when it is null or not a Success, so
                // the success screen below only runs with a non-null section list.
                val hasNoPushSections = state.value?.isError() == true || successPushSections == null
                // Starts as true, so the shimmer placeholder shows until the loading LiveData
                // emits its first value.
                val isLoading by getPushCategoriesLoading().observeAsState(true)

                // Missing permission info is treated as granted, so the permission prompt in the
                // screen stays hidden until a real value arrives.
                val hasPushPermission = pushSettingsViewModel.pushPermissions.observeAsState().value ?: true

                if (isLoading) {
                    WithShimmer {
                        PushScreen(
                            modifier = Modifier.customShimmer(),
                            isOnboarding = isOnboarding,
                            shouldShowPermissionSettingLink = shouldShowPermissionSettingLink,
                            onCategoryCheckedChanged = onCategoryCheckedChanged,
                            sections = pushSettingsViewModel.loadingPushSections,
                            hasPushPermission = hasPushPermission,
                            openNotificationSettings = {
                                openNotificationSettings()
                            }
                        )
                    }
                } else if (hasNoPushSections) {
                    // A null state (nothing emitted yet) after loading has finished renders
                    // nothing here, not an empty screen.
                    state.value?.let {
                        if (it is ResultOf.Error) {
                            ErrorScreen(
                                viewData = it.error.toViewData(),
                                onRetryClick = { pushSettingsViewModel.reloadPushCategories() }
                            )
                        }
                    }
                } else {
                    PushScreen(
                        isOnboarding = isOnboarding,
                        shouldShowPermissionSettingLink = shouldShowPermissionSettingLink,
                        onCategoryCheckedChanged = onCategoryCheckedChanged,
                        sections = successPushSections ?: listOf(),
                        hasPushPermission = hasPushPermission,
                        openNotificationSettings = {
                            openNotificationSettings()
                        }
                    )
                }
            }
        }
        // The permission request only happens from Settings or Deeplink; during onboarding the
        // request is left to the onboarding flow.
        requestPushPermissionIfNeeded()

        return composeView
    }

    override fun onResume() {
        super.onResume()
        setupBottomSheetSizeForLargeScreen()
        // Refreshed on every resume so that returning from the system notification settings shows
        // the current permission state.
        pushSettingsViewModel.updatePushPermission()
        pushSettingsViewModel.trackPushScreenView()
    }

    /**
     * Landscape expands the sheet fully, because the collapsed peek height would show too little
     * content; portrait stays collapsed.
     */
    private fun setupBottomSheetSizeForLargeScreen() {
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // dialog is null when the fragment is not shown as a dialog, and then the sheet sizing is
        // skipped.
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = if (isLandscape) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun openNotificationSettings() {
        // The per-app notification settings screen exists only from API 26 (O); older versions
        // open the general app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
            }
            startActivity(intent)
        } else {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${requireActivity().packageName}")
            )
            startActivity(intent)
        }
    }
}
