package nl.pellatix.edition.domaindata.edition.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionToggleStateRepository

@Singleton
class EditionToggleStateRepositoryImpl @Inject constructor(
    private val preferencesStorage: UserPreferencesDataSource,
) : EditionToggleStateRepository {
    override val preferredSelection: Flow<EditionToggleSelection> =
        preferencesStorage.getString("cnvTogglePreferenceKey")
            .map { it ?: "Classic" }
            .map { EditionToggleSelection.valueOf(it) }

    override suspend fun setPreferredSelection(preferredSelection: EditionToggleSelection) {
        // Stores the enum name, which valueOf reads back.
        preferencesStorage.setString("cnvTogglePreferenceKey", preferredSelection.name)
    }
}
