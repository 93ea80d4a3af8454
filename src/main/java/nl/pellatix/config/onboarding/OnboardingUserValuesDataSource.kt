/*
 * Declares the two bookmark onboarding values as settings in the given Storage. Each value is
 * stored as text and turned back into its type by a private converter.
 */
package nl.pellatix.config.onboarding

import com.michaelflisar.materialpreferences.core.SettingsConverter
import com.michaelflisar.materialpreferences.core.SettingsModel
import com.michaelflisar.materialpreferences.core.interfaces.Storage
import com.michaelflisar.materialpreferences.core.interfaces.StorageSetting

/**
 * The stored values that decide when the bookmark onboarding is shown.
 */
class OnboardingUserValuesDataSource(storage: Storage) : SettingsModel(storage) {

    val bookmarkOnboardingWasHandled: StorageSetting<Boolean> = anyPref(
        converter = BooleanConverter,
        defaultValue = false,
        key = "bookmarkOnboardingWasHandled",
    )

    /**
     * Reads 0 until a value has been stored.
     */
    val articlePageVisitCounter: StorageSetting<Int> = anyPref(
        converter = IntConverter,
        defaultValue = 0,
        key = "articlePageVisitCounter",
    )

    private object BooleanConverter : SettingsConverter<Boolean, String> {
        // String.toBoolean is true only for "true", in any letter case, so any other stored text
        // reads as false.
        override fun from(data: String): Boolean = data.toBoolean()
        override fun to(data: Boolean): String = data.toString()
    }

    private object IntConverter : SettingsConverter<Int, String> {
        /**
         * Text that is not a whole number, such as "abc", reads as 0, the same as the default.
         */
        override fun from(data: String): Int = data.toIntOrNull() ?: 0
        override fun to(data: Int): String = data.toString()
    }
}
