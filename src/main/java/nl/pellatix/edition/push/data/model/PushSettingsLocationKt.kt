@file:JvmName("PushSettingsLocationKt")

package nl.pellatix.edition.push.data.model

import android.content.Intent
import android.os.Bundle
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst.PageType

/**
 * Both the Bundle and the Intent extension use this one key, so a location written by one reads
 * back through the other.
 */
private const val PUSH_SETTINGS_LOCATION_NAME = "pushSettingsLocation"

// Stored as the enum ordinal; -1 means no location.
var Bundle?.pushSettingsLocation: PushSettingsLocation?
    get() = this?.getInt(PUSH_SETTINGS_LOCATION_NAME, -1)?.takeIf { it != -1 }.let { PushSettingsLocation.values().getOrNull(it ?: -1) }
    set(value) {
        // A null location is written as -1 rather than having its key removed, so the getter reads
        // it back as null.
        this?.putInt(PUSH_SETTINGS_LOCATION_NAME, value?.ordinal ?: -1)
    }

var Intent?.pushSettingsLocation: PushSettingsLocation?
    get() = this?.getIntExtra(PUSH_SETTINGS_LOCATION_NAME, -1)?.takeIf { it != -1 }.let { PushSettingsLocation.values().getOrNull(it ?: -1) }
    set(value) {
        this?.putExtra(PUSH_SETTINGS_LOCATION_NAME, value?.ordinal ?: -1)
    }

/**
 * Deeplink and Temptation both report as Other, so analytics cannot tell those two locations
 * apart.
 */
fun PushSettingsLocation.toAnalyticParam(): PageType = when (this) {
    PushSettingsLocation.OnBoarding -> PageType.Onboarding
    PushSettingsLocation.Settings -> PageType.Settings
    PushSettingsLocation.Deeplink -> PageType.Other
    PushSettingsLocation.Temptation -> PageType.Other
    PushSettingsLocation.Edition -> PageType.Eom
}
