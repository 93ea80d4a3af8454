/*
 * Gathers the values the debug menu edits. It passes on the two onboarding settings of
 * OnboardingUserValuesDataSource unchanged. It also reads and writes the edition toggle coach mark
 * flag in UserPreferencesDataSource under one fixed key.
 */
package nl.pellatix.config.core.domain

import com.michaelflisar.materialpreferences.core.interfaces.StorageSetting
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import nl.pellatix.config.onboarding.OnboardingUserValuesDataSource
import nl.pellatix.data.datasource.UserPreferencesDataSource

/**
 * The stored values that the debug menu shows and changes.
 */
class DebugStorageInteractor @Inject constructor(
    onboardingUserValuesDataSource: OnboardingUserValuesDataSource,
    private val userPreferencesDataSource: UserPreferencesDataSource,
) {
    /**
     * This is the data source's own StorageSetting, so a change made in the debug menu changes the
     * real onboarding state.
     */
    val bookmarkOnboardingWasHandled: StorageSetting<Boolean> =
        onboardingUserValuesDataSource.bookmarkOnboardingWasHandled

    val articlePageVisitCounter: StorageSetting<Int> =
        onboardingUserValuesDataSource.articlePageVisitCounter

    /**
     * The key the edition screen stores its toggle coach mark state under.
     */
    val editionToggleCoachMarkHidden: Flow<Boolean?> =
        userPreferencesDataSource.getBoolean(EDITION_TOGGLE_COACHMARK_KEY)

    /**
     * Writes under the key that editionToggleCoachMarkHidden reads.
     */
    suspend fun setCoachMarkHandledState(value: Boolean) {
        userPreferencesDataSource.setBoolean(EDITION_TOGGLE_COACHMARK_KEY, value)
    }

    private companion object {
        /**
         * Renaming this string leaves the value stored under the old key unread.
         */
        const val EDITION_TOGGLE_COACHMARK_KEY = "edition_toggle_coachmark_new"
    }
}
