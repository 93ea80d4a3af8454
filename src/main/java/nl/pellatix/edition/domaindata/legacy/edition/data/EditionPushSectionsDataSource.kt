package nl.pellatix.edition.domaindata.legacy.edition.data

import kotlinx.coroutines.flow.Flow

interface EditionPushSectionsDataSource {

    suspend fun setPushPreference(preference: Boolean)

    /**
     * Emits the stored preference again whenever it changes.
     */
    val pushPreferenceFlow: Flow<Boolean>
}
