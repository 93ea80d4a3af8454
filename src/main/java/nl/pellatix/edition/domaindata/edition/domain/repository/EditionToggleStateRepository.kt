package nl.pellatix.edition.domaindata.edition.domain.repository

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection

/**
 * The stored preference is exposed as a flow so observers see updates after setPreferredSelection.
 */
interface EditionToggleStateRepository {
    val preferredSelection: Flow<EditionToggleSelection>

    suspend fun setPreferredSelection(preferredSelection: EditionToggleSelection)
}
