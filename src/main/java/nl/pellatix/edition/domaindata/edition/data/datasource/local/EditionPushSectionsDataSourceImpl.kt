package nl.pellatix.edition.domaindata.edition.data.datasource.local

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.pellatix.data.datasource.UserPreferencesDataSource

/**
 * Keeps the push choice as a boolean in the user preferences store under one fixed key.
 */
class EditionPushSectionsDataSourceImpl @Inject constructor(
    private val preferencesStorage: UserPreferencesDataSource,
) : EditionPushSectionsDataSource {

    override suspend fun setPushPreference(preference: Boolean) {
        // Writes under the same key the flow reads, so observers see the new value.
        preferencesStorage.setBoolean(PREFERENCE_KEY, preference)
    }

    // An unset preference counts as disabled
    override fun getPushPreferenceFlow(): Flow<Boolean> = preferencesStorage.getBoolean(PREFERENCE_KEY).map { it ?: false }

    companion object {
        /**
         * Renaming this key would orphan values already stored, making them read as disabled.
         */
        private const val PREFERENCE_KEY = "edition_push_key"
    }
}
