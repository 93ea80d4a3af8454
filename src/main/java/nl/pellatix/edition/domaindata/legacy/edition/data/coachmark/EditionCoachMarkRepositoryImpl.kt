package nl.pellatix.edition.domaindata.legacy.edition.data.coachmark

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkState
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.EditionCoachMarkRepository

/**
 * Persists each coach mark's dismissed flag as a boolean preference and derives which one to show.
 */
class EditionCoachMarkRepositoryImpl @Inject constructor(
    private val userPreferencesDataSource: UserPreferencesDataSource,
) : EditionCoachMarkRepository {
    private val state: Flow<EditionCoachMarkState> =
        combine(
            userPreferencesDataSource.getBoolean(EDITION_TOGGLE_COACHMARK_KEY).map { it ?: false },
            userPreferencesDataSource.getBoolean(EDITION_ARCHIVE_COACHMARK_KEY).map { it ?: false },
            ::updateState,
        ).distinctUntilChanged()
    private val bottomNavigationState: Flow<EditionCoachMarkState> =
        userPreferencesDataSource
            .getBoolean(EDITION_BOTTOM_NAVIGATION_COACHMARK_KEY)
            .map {
                // Only an explicit true hides it; a missing or false value keeps the bottom
                // navigation coach mark shown.
                if (it == true) EditionCoachMarkState.Hidden else EditionCoachMarkState.Shown(EditionCoachMarkType.BottomNavigation)
            }
            .distinctUntilChanged()

    override fun getState(): Flow<EditionCoachMarkState> = state

    override fun getBottomNavigationState(): Flow<EditionCoachMarkState> = bottomNavigationState

    override suspend fun setCoachMarkShown(coachMarkType: EditionCoachMarkType) {
        when (coachMarkType) {
            EditionCoachMarkType.Toggle -> userPreferencesDataSource.setBoolean(EDITION_TOGGLE_COACHMARK_KEY, true)
            EditionCoachMarkType.Archive -> userPreferencesDataSource.setBoolean(EDITION_ARCHIVE_COACHMARK_KEY, true)
            EditionCoachMarkType.BottomNavigation -> userPreferencesDataSource.setBoolean(EDITION_BOTTOM_NAVIGATION_COACHMARK_KEY, true)
            else -> {}
        }
    }

    private fun updateState(
        isToggleCoachMarkShown: Boolean,
        isArchiveCoachMarkShown: Boolean,
    ): EditionCoachMarkState {
        // Order sets priority: the toggle coach mark must be dismissed before the archive one is
        // offered, so at most one shows at a time.
        val state = when {
            !isToggleCoachMarkShown -> EditionCoachMarkState.Shown(EditionCoachMarkType.Toggle)
            !isArchiveCoachMarkShown -> EditionCoachMarkState.Shown(EditionCoachMarkType.Archive)
            else -> EditionCoachMarkState.Hidden
        }
        return state
    }

    companion object {
        private const val EDITION_TOGGLE_COACHMARK_KEY = "edition_toggle_coachmark_new"
        private const val EDITION_ARCHIVE_COACHMARK_KEY = "edition_archive_coachmark_new"
        private const val EDITION_BOTTOM_NAVIGATION_COACHMARK_KEY = "edition_bottom_navigation_coachmark_new"
    }
}
