package nl.pellatix.edition.ui.menu

import com.q42.tolbaaken.Tolbaaken
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.annotation.IsDebugBuild
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.domain.data.settings.data.ServiceMenu

/**
 * Turns the remote service menu into settings sections for the current session and brand, and
 * drops any section left with no items after filtering.
 */
internal class SettingsMenuMapper @Inject constructor(
    private val brand: DpgBrand,
    private val configProvider: ConfigProvider,
    @IsDebugBuild private val isDebugBuild: Boolean
) {
    operator fun invoke(
        serviceMenu: ServiceMenu,
        userSession: UserSession
    ) = buildList {

        serviceMenu.sections.forEach { section ->
            add(
                section.mapToSettingsSectionViewData(
                    userSession = userSession,
                    brand = brand,
                    developerMenuEnabled = isDeveloperMenuEnabled(userSession)
                )
            )
        }
    }.filterEmptySections()


    /**
     * Debug builds always get the developer menu; release builds get it only when the debug menu
     * config accepts the logged-in user's e-mail, which is null for guests.
     */
    private fun isDeveloperMenuEnabled(userSession: UserSession): Boolean {
        val debugMenuConfig = configProvider.getDebugMenu()
        val userEmail = userSession.getUserEmail()
        Tolbaaken.debug { "Debug menu is activated for: ${debugMenuConfig.emails}" }
        Tolbaaken.debug { "Current user email: $userEmail" }
        return isDebugBuild || debugMenuConfig.isEnabled(userEmail)
    }
}
