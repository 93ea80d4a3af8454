@file:JvmName("SettingsMenuMapperKt")

package nl.pellatix.edition.ui.menu

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.R
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuItem
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuItemType
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuSection
import nl.pellatix.edition.domain.data.settings.domain.model.SettingItemType.*
import nl.pellatix.edition.domain.data.settings.domain.model.SettingsItemViewData
import nl.pellatix.edition.domain.data.settings.domain.model.SettingsSectionViewData
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataString

internal fun ServiceMenuSection.mapToSettingsSectionViewData(
    userSession: UserSession,
    brand: DpgBrand,
    developerMenuEnabled: Boolean
) = SettingsSectionViewData(
    title = RawString(title, ViewDataString.StylingOptions.Uppercase),
    showHeader = showHeader,
    headerStyle = getSettingsHeaderStyle(brand),
    headerTextColor = getSettingsHeaderTextColor(brand),
    dividerColor = neutral1000Color,
    items = items.filterAndMapItems(
        userSession = userSession,
        brand = brand,
        developerMenuEnabled = developerMenuEnabled
    )
)

/**
 * A section whose items were all filtered out is removed, so its header is never shown on its own.
 */
fun List<SettingsSectionViewData>.filterEmptySections() =
    filterNot { it.items.isEmpty() }

private fun List<ServiceMenuItem>.filterAndMapItems(
    userSession: UserSession,
    brand: DpgBrand,
    developerMenuEnabled: Boolean
) = buildList {
    // Items pass through four filters before mapping: types excluded for this session, dark mode
    // availability, disabled settings, then the developer menu item when it is not enabled.
    this@filterAndMapItems.filterExcludedTypesForUser(userSession)
        .filterByDarkModeAvailable()
        .filterDisabledSettings()
        .filterDeveloperMenu(isDeveloperMenuEnabled = developerMenuEnabled)
        .forEach { source ->
            add(
                source.mapToSettingsItemViewData(
                    userSession = userSession,
                    brand = brand
                )
            )
        }
}

internal fun ServiceMenuItem.mapToSettingsItemViewData(
    userSession: UserSession,
    brand: DpgBrand
) = SettingsItemViewData(
    title = RawString(title),
    subtitle = getSubtitle(userEmail = userSession.getUserEmail()),
    type = type.mapToSettingItemType(),
    url = url,
    extra = extra?.let { RawString(it) },
    submenu = submenu?.sections?.mapSubmenu(brand),
    icon = type.getUserIcon(),
    textColor = neutral1000Color,
    titleStyle = getSettingItemTitleStyle(brand),
    subtitleStyle = getSettingItemSubtitleStyle(brand)
)

// Profile items show the user's e-mail instead of their own subtitle; empty results are dropped.
private fun ServiceMenuItem.getSubtitle(userEmail: String?): ViewDataString? =
    (userEmail?.takeIf { type == ServiceMenuItemType.PROFILE } ?: subtitle)
        .takeIf { it.isNotEmpty() }
        ?.let { RawString(it) }

/**
 * Submenu items only drop disabled settings, so the session, dark mode and developer menu filters
 * are not applied here. They never get a user icon or nested submenus, and a profile subtitle is
 * never replaced by an e-mail.
 */
private fun List<ServiceMenuSection>.mapSubmenu(brand: DpgBrand): List<SettingsSectionViewData> =
    map { section ->
        SettingsSectionViewData(
            title = RawString(section.title, ViewDataString.StylingOptions.Uppercase),
            showHeader = section.showHeader,
            headerStyle = getSettingsHeaderStyle(brand),
            headerTextColor = getSettingsHeaderTextColor(brand),
            dividerColor = neutral1000Color,
            items = section.items
                .filterDisabledSettings()
                .map {
                    SettingsItemViewData(
                        title = RawString(it.title),
                        subtitle = it.getSubtitle(userEmail = null),
                        type = it.type.mapToSettingItemType(),
                        url = it.url,
                        extra = it.extra?.let { extra -> RawString(extra) },
                        textColor = neutral1000Color,
                        titleStyle = getSettingItemTitleStyle(brand),
                        subtitleStyle = getSettingItemSubtitleStyle(brand)
                    )
                }
        )
    }

/**
 * One shared colour pair, used as the section divider colour and the item text colour, in light
 * and dark themes.
 */
private val neutral1000Color = RawColor(
    light = AppLightColors.neutral_1000,
    dark = AppDarkColors.neutral_1000
)

/**
 * Item types not listed here map to OTHER, so a newly added service type needs a branch here to
 * keep its own behaviour.
 */
internal fun ServiceMenuItemType.mapToSettingItemType() = when (this) {
    ServiceMenuItemType.LOG_IN -> LOG_IN
    ServiceMenuItemType.LOG_OUT -> LOG_OUT
    ServiceMenuItemType.DARKMODE_SETTINGS -> DARKMODE_SETTINGS
    ServiceMenuItemType.PRIVACY_RIGHTS -> PRIVACY_RIGHTS
    ServiceMenuItemType.SUBMENU -> SUBMENU
    ServiceMenuItemType.PROFILE -> PROFILE
    ServiceMenuItemType.FEEDBACK -> FEEDBACK
    ServiceMenuItemType.APP_VERSION -> APP_VERSION
    ServiceMenuItemType.DEVELOPER_MENU -> DEVELOPER_MENU
    ServiceMenuItemType.PUSH_SETTINGS -> PUSH_SETTINGS
    ServiceMenuItemType.CUSTOMER_SERVICE -> CUSTOMER_SERVICE
    ServiceMenuItemType.COOKIE_SETTINGS -> COOKIE_SETTINGS
    ServiceMenuItemType.LARGE_FILE_DOWNLOADING_PREFERENCES -> LARGE_FILE_DOWNLOADING_PREFERENCES
    else -> OTHER
}

/**
 * Yields null for any session that is not LoggedIn, so guests get no e-mail subtitle and no e-mail
 * based developer menu access.
 */
internal fun UserSession.getUserEmail() =
    (this as? UserSession.LoggedIn)?.email

/**
 * Only login and profile items get an icon, the guest icon or the logged-in icon. All other types
 * return null.
 */
internal fun ServiceMenuItemType.getUserIcon() =
    when (this) {
        ServiceMenuItemType.LOG_IN -> R.drawable.ic_profile_guest
        ServiceMenuItemType.PROFILE -> R.drawable.ic_profile_logged_in
        else -> null
    }
