package nl.pellatix.edition.domaindata.legacy.edition.domain.repository

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionToggleSelection

/**
 * Persists the user's preferred edition toggle and exposes it as a flow.
 */
interface EditionToggleStateRepository {
    fun getPreferredSelection(): Flow<EditionToggleSelection>
    suspend fun setPreferredSelection(preferredSelection: EditionToggleSelection)
}
