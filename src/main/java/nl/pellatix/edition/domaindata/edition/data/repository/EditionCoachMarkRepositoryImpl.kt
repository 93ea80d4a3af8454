package nl.pellatix.edition.domaindata.edition.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.edition.domaindata.edition.domain.model.EditionCoachMarkState
import nl.pellatix.edition.domaindata.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionCoachMarkRepository

class EditionCoachMarkRepositoryImpl @Inject constructor(
    private val userPreferencesDataSource: UserPreferencesDataSource,
) : EditionCoachMarkRepository {
    /**
     * Each stored flag is true once its coach mark has been seen, and a missing value counts as
     * not seen. Duplicate states are dropped so collectors only react to real changes.
     */
    override val state: Flow<EditionCoachMarkState> = combine(
        userPreferencesDataSource.getBoolean("edition_toggle_coachmark_new")
            .map { it ?: false },
        userPreferencesDataSource.getBoolean("edition_archive_coachmark_new")
            .map { it ?: false },
        ::updateState,
    ).distinctUntilChanged()

    private val bottomNavigationState: Flow<EditionCoachMarkState> =
        userPreferencesDataSource.getBoolean("edition_bottom_navigation_coachmark_new")
            .map {
                if (it == true) {
                    EditionCoachMarkState.Hidden
                } else {
                    EditionCoachMarkState.Shown(EditionCoachMarkType.BottomNavigation)
                }
            }
            .distinctUntilChanged()

    /**
     * Shows at most one coach mark at a time, in a fixed order: Toggle first, then Archive once
     * Toggle is seen, then Hidden. For example, toggle=true and archive=false gives
     * Shown(Archive).
     */
    private fun updateState(
        isToggleCoachMarkShown: Boolean,
        isArchiveCoachMarkShown: Boolean,
    ): EditionCoachMarkState = when {
        !isToggleCoachMarkShown -> EditionCoachMarkState.Shown(EditionCoachMarkType.Toggle)
        !isArchiveCoachMarkShown -> EditionCoachMarkState.Shown(EditionCoachMarkType.Archive)
        else -> EditionCoachMarkState.Hidden
    }

    /**
     * Writes the same preference keys that the state flows read, so marking a type as seen moves
     * state on to the next coach mark.
     */
    override suspend fun setCoachMarkShown(coachMarkType: EditionCoachMarkType) {
        when (coachMarkType) {
            EditionCoachMarkType.Toggle -> userPreferencesDataSource.setBoolean(
                "edition_toggle_coachmark_new",
                true,
            )

            EditionCoachMarkType.Archive -> userPreferencesDataSource.setBoolean(
                "edition_archive_coachmark_new",
                true,
            )

            EditionCoachMarkType.BottomNavigation -> userPreferencesDataSource.setBoolean(
                "edition_bottom_navigation_coachmark_new",
                true,
            )

            else -> Unit
        }
    }
}
