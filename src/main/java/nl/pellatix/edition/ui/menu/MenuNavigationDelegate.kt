package nl.pellatix.edition.ui.menu

import android.app.Activity
import android.content.Intent

import androidx.collection.SimpleArrayMap
import androidx.fragment.app.FragmentActivity

import nl.pellatix.configuration.debug.DebugActivity
import nl.pellatix.edition.domain.data.settings.domain.model.SettingItemType
import nl.pellatix.edition.domain.data.settings.domain.model.SettingsItem
import nl.pellatix.edition.feature.app.info.AppInfoActivity
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.ui.darkmodesettings.DarkModeSettingsActivity
import nl.pellatix.edition.ui.largefiles.LargeFileDownloadingPreferencesActivity
import nl.pellatix.edition.ui.privacywall.MenuPrivacyWallActivity
import nl.pellatix.edition.ui.pushsettings.PushSettingsActivity

/**
 * Turns a tapped settings item into navigation; onItemClicked runs first for every item, even
 * those with no mapped location.
 */
class MenuNavigationDelegate(
    private val activity: FragmentActivity,
    private val router: Router,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val onItemClicked: ((SettingsItem) -> Unit)?,
) {
    /**
     * Intents are built once, when the delegate is created, and reused on every tap.
     */
    private val navigationMap = SimpleArrayMap<SettingItemType, NavigationLocation>().apply {
        put(SettingItemType.LOG_IN, NavigationLocation.LoginLocation)
        put(SettingItemType.LOG_OUT, NavigationLocation.LogoutLocation)
        put(SettingItemType.DARKMODE_SETTINGS, Intent(activity, DarkModeSettingsActivity::class.java).toIntentLocation())
        put(SettingItemType.COOKIE_SETTINGS, MenuPrivacyWallActivity.createInstance(activity).toIntentLocation())
        put(SettingItemType.FEEDBACK, NavigationLocation.FeedbackLocation)
        // PROFILE, PRIVACY_RIGHTS and OTHER share UrlLocation; navigateToUrl tells PROFILE apart
        // by type.
        put(SettingItemType.PROFILE, NavigationLocation.UrlLocation)
        put(SettingItemType.PRIVACY_RIGHTS, NavigationLocation.UrlLocation)
        put(SettingItemType.CUSTOMER_SERVICE, NavigationLocation.BrowserLocation)
        put(SettingItemType.PUSH_SETTINGS, getPushSettingsIntentLocation())
        put(SettingItemType.LARGE_FILE_DOWNLOADING_PREFERENCES, getCnvLargeFileConsentIntent())
        put(SettingItemType.OTHER, NavigationLocation.UrlLocation)
        put(SettingItemType.APP_VERSION, Intent(activity, AppInfoActivity::class.java).toIntentLocation())
        put(SettingItemType.DEVELOPER_MENU, Intent(activity, DebugActivity::class.java).toIntentLocation())
    }

    fun navigateToServiceMenuItem(settingsItem: SettingsItem) {
        onItemClicked?.invoke(settingsItem)
        // Types missing from the map do nothing beyond the onItemClicked callback.
        navigationMap.get(settingsItem.type)?.let { navigationLocation ->
            when (navigationLocation) {
                is NavigationLocation.IntentLocation -> activity.startActivity(navigationLocation.intent)

                // Opens in an external browser rather than the in-app Url view; a null url does
                // nothing.
                NavigationLocation.BrowserLocation -> {
                    settingsItem.url?.let {
                        router.navigateTo(
                            activity,
                            Router.Destination.Browser(it),
                        )
                    }
                }

                // With both a url and title plus extra set, both navigations start, url first,
                // then the feedback form.
                NavigationLocation.FeedbackLocation -> {
                    if (settingsItem.url != null) {
                        navigateToUrl(settingsItem)
                    }
                    val title = settingsItem.title
                    val extra = settingsItem.extra
                    // title becomes the form name and extra the form id; both must be non-null.
                    if (title != null && extra != null) {
                        navigateToFeedback(
                            activity,
                            title,
                            extra,
                        )
                    }
                }

                NavigationLocation.LoginLocation -> {
                    router.navigateTo(
                        activity,
                        Router.Destination.Login(
                            onboardingFlow = false,
                            isLoggedIn = isLoggedInUseCase(),
                            loginMedium = LoginMedium.MENU,
                        ),
                    )
                }

                // Logout does no navigation here; any effect comes only from onItemClicked.
                NavigationLocation.LogoutLocation -> Unit
                NavigationLocation.UrlLocation -> navigateToUrl(settingsItem)
            }
        }
    }

    private fun navigateToUrl(settingsItem: SettingsItem) {
        // PROFILE ignores the url and opens MyEnvironment with the item title.
        if (settingsItem.type == SettingItemType.PROFILE) {
            router.navigateTo(
                activity,
                Router.Destination.MyEnvironment(settingsItem.title),
            )
        } else {
            settingsItem.url?.let {
                router.navigateTo(
                    activity,
                    Router.Destination.Url(
                        url = it,
                        title = settingsItem.title,
                    ),
                )
            }
        }
    }

    private fun getCnvLargeFileConsentIntent(): NavigationLocation.IntentLocation =
        LargeFileDownloadingPreferencesActivity.createIntent(activity).toIntentLocation()

    private fun navigateToFeedback(
        activity: Activity,
        formName: String?,
        formId: String,
    ) {
        router.navigateTo(activity, Router.Destination.Feedback(formId, formName))
    }

    private fun getPushSettingsIntentLocation() =
        Intent(activity, PushSettingsActivity::class.java).toIntentLocation()

    private fun Intent.toIntentLocation() = NavigationLocation.IntentLocation(this)

    sealed class NavigationLocation {
        data object LoginLocation : NavigationLocation()

        data object LogoutLocation : NavigationLocation()

        data object UrlLocation : NavigationLocation()

        data object BrowserLocation : NavigationLocation()

        data object FeedbackLocation : NavigationLocation()

        class IntentLocation(val intent: Intent) : NavigationLocation()
    }
}
