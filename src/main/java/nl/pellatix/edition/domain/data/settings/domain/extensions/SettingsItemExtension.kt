package nl.pellatix.edition.domain.data.settings.domain.extensions

import nl.pellatix.edition.domain.data.settings.domain.model.SettingItemType
import nl.pellatix.edition.domain.data.settings.domain.model.SettingsItem

/**
 * Only LOG_OUT matches; LOG_IN and every other type return false.
 */
fun SettingsItem.isLogoutItem(): Boolean = type == SettingItemType.LOG_OUT
