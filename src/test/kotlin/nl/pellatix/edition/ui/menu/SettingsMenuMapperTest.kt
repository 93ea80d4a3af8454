/*
 * Checks how one service-menu section maps to settings view data for a logged-in reader and for a
 * guest. The account section lists log-in, profile, log-out, goal-alert and developer-menu items.
 * map passes it to mapToSettingsSectionViewData for Trouw with a session and a developer-menu
 * flag. The tests check which item types each session keeps, the profile's subtitle and icons, and
 * that filterEmptySections drops a section whose items have all been removed.
 */
package nl.pellatix.edition.ui.menu

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuItem
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuItemType
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuSection
import nl.pellatix.edition.domain.data.settings.domain.model.SettingItemType
import nl.pellatix.edition.viewdata.RawString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsMenuMapperTest {
    /**
     * Each item's title is its type's name and its url is null; the subtitle is empty unless
     * given.
     */
    private fun item(type: ServiceMenuItemType, subtitle: String = "") =
        ServiceMenuItem(title = type.name, subtitle = subtitle, type = type, url = null)

    private val account = ServiceMenuSection(
        title = "Account",
        showHeader = true,
        items = listOf(
            item(ServiceMenuItemType.LOG_IN),
            item(ServiceMenuItemType.PROFILE, subtitle = "Your profile"),
            item(ServiceMenuItemType.LOG_OUT),
            item(ServiceMenuItemType.GOAL_ALERT),
            item(ServiceMenuItemType.DEVELOPER_MENU),
        ),
    )

    /**
     * The developer menu is off unless a test asks for it.
     */
    private fun map(session: UserSession, developerMenu: Boolean = false) =
        account.mapToSettingsSectionViewData(session, DpgBrand.Trouw, developerMenu)

    @Test
    fun aLoggedInReaderSeesProfileWithTheirEmailAndLogOut() {
        val section = map(UserSession.LoggedIn("reader@example.test"))

        // Only profile and log-out remain; log-in, goal alert and developer menu are dropped for
        // this session with the flag off.
        assertEquals(listOf(SettingItemType.PROFILE, SettingItemType.LOG_OUT), section.items.map { it.type })
        // The reader's email replaces the profile's configured subtitle "Your profile".
        assertEquals("reader@example.test", (section.items[0].subtitle as RawString).value)
        assertNotNull(section.items[0].icon)
        // The profile icon must differ from the icon on a guest's first item, log-in.
        assertNotEquals(map(UserSession.Guest).items[0].icon, section.items[0].icon)
        // Log-out is shown without an icon.
        assertNull(section.items[1].icon)
    }

    @Test
    fun aGuestSeesLogInAndTheDeveloperMenuOnlyWhenEnabled() {
        // Without the flag a guest keeps only log-in; with it the developer menu follows, in the
        // section's order.
        assertEquals(listOf(SettingItemType.LOG_IN), map(UserSession.Guest).items.map { it.type })
        assertEquals(
            listOf(SettingItemType.LOG_IN, SettingItemType.DEVELOPER_MENU),
            map(UserSession.Guest, developerMenu = true).items.map { it.type },
        )
        assertNotNull(map(UserSession.Guest).items[0].icon)
    }

    @Test
    fun aSectionLeftWithoutItemsIsDropped() {
        // A goal alert alone leaves the section empty for a guest, since the guest keeps only
        // log-in and, with the flag, the developer menu.
        val empty = ServiceMenuSection("Alerts", true, listOf(item(ServiceMenuItemType.GOAL_ALERT)))
            .mapToSettingsSectionViewData(UserSession.Guest, DpgBrand.Trouw, false)

        // Only Account survives the filter, because the guest still has log-in there.
        assertEquals(listOf("Account"), listOf(map(UserSession.Guest), empty).filterEmptySections().map { (it.title as RawString).value })
    }
}
