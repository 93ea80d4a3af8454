package nl.pellatix.edition.ui.menu

import android.os.Build

import nl.pellatix.common.extensions.DarkModeConfig
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuItem
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuItemType

/**
 * Items of these types are always removed from the menu, whatever the session.
 */
private val disabledSettings = listOf(ServiceMenuItemType.GOAL_ALERT)

fun List<ServiceMenuItem>.filterByDarkModeAvailable(): List<ServiceMenuItem> =
    filter { serviceMenuItem ->
        if (serviceMenuItem.type == ServiceMenuItemType.DARKMODE_SETTINGS) {
            // Dark mode settings show only when the config allows it and on Android 10 (Q) or
            // newer.
            DarkModeConfig.isDarkModeAvailable &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        } else {
            true
        }
    }

/**
 * Logged-in users lose LOG_IN; guests lose PROFILE and LOG_OUT.
 */
fun List<ServiceMenuItem>.filterExcludedTypesForUser(userSession: UserSession): List<ServiceMenuItem> =
    filter { serviceMenuItem ->
        !getExcludedTypes(userSession).contains(serviceMenuItem.type)
    }

fun List<ServiceMenuItem>.filterDisabledSettings(): List<ServiceMenuItem> =
    filter { serviceMenuItem ->
        !disabledSettings.contains(serviceMenuItem.type)
    }

/**
 * Only DEVELOPER_MENU depends on the flag; every other item is kept.
 */
fun List<ServiceMenuItem>.filterDeveloperMenu(isDeveloperMenuEnabled: Boolean) =
    filter { serviceMenuItem ->
        if (serviceMenuItem.type == ServiceMenuItemType.DEVELOPER_MENU) {
            return@filter isDeveloperMenuEnabled
        }
        true
    }

private fun getExcludedTypes(userSession: UserSession) = when (userSession) {
    is UserSession.LoggedIn -> listOf(
        ServiceMenuItemType.LOG_IN,
    )

    is UserSession.Guest -> listOf(
        ServiceMenuItemType.PROFILE,
        ServiceMenuItemType.LOG_OUT,
    )
}
