package nl.pellatix.edition.domaindata.legacy.edition.domain.repository

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkState
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkType

/**
 * Coach mark visibility exposed as flows so the screens update once a mark is recorded as shown.
 */
interface EditionCoachMarkRepository {
    fun getState(): Flow<EditionCoachMarkState>
    fun getBottomNavigationState(): Flow<EditionCoachMarkState>
    /**
     * Records the given coach mark as shown, which the state flows then reflect.
     */
    suspend fun setCoachMarkShown(coachMarkType: EditionCoachMarkType)
}
