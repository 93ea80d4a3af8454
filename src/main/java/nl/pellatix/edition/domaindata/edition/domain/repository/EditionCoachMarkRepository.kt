package nl.pellatix.edition.domaindata.edition.domain.repository

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.edition.domain.model.EditionCoachMarkState
import nl.pellatix.edition.domaindata.edition.domain.model.EditionCoachMarkType

/**
 * State reflects which coach marks have been shown; setCoachMarkShown should make that visible
 * through state.
 */
interface EditionCoachMarkRepository {
    val state: Flow<EditionCoachMarkState>

    suspend fun setCoachMarkShown(coachMarkType: EditionCoachMarkType)
}
