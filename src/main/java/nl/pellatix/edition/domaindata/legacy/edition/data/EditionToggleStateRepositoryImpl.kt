package nl.pellatix.edition.domaindata.legacy.edition.data

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.EditionToggleStateRepository

@Singleton
class EditionToggleStateRepositoryImpl @Inject constructor(
    private val preferencesStorage: UserPreferencesDataSource
) : EditionToggleStateRepository {

    /**
     * A missing value falls back to "Classic", so that entry must keep that exact name. valueOf
     * throws if a stored string matches no entry, so renaming an entry breaks earlier saves.
     */
    override fun getPreferredSelection(): Flow<EditionToggleSelection> =
        preferencesStorage.getString(PREFERENCE_KEY)
            .map { it ?: "Classic" }
            .map { EditionToggleSelection.valueOf(it) }

    override suspend fun setPreferredSelection(preferredSelection: EditionToggleSelection) {
        // The enum name is stored, which is the form the read side parses back with valueOf.
        preferencesStorage.setString(PREFERENCE_KEY, preferredSelection.name)
    }

    companion object {
        /**
         * Changing this key loses every saved selection and resets users to "Classic".
         */
        private const val PREFERENCE_KEY = "cnvTogglePreferenceKey"
    }
}
