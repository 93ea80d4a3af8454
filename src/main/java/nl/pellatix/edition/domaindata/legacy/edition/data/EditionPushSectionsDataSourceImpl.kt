package nl.pellatix.edition.domaindata.legacy.edition.data

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import nl.pellatix.data.datasource.UserPreferencesDataSource

class EditionPushSectionsDataSourceImpl @Inject constructor(
    private val preferencesStorage: UserPreferencesDataSource
) : EditionPushSectionsDataSource {

    override suspend fun setPushPreference(preference: Boolean) {
        preferencesStorage.setBoolean(PUSH_KEY, preference)
    }

    /**
     * An unset key reads as false, so push stays off until the user turns it on.
     */
    override val pushPreferenceFlow: Flow<Boolean>
        get() = preferencesStorage.getBoolean(PUSH_KEY).map { it ?: false }

    companion object {
        /**
         * Changing this key makes earlier saved preferences read as unset.
         */
        private const val PUSH_KEY = "edition_push_key"
    }
}
