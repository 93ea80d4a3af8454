package nl.pellatix.edition.domaindata.edition.data.datasource.local

import kotlinx.coroutines.flow.Flow

/**
 * Stores and observes one on/off choice for edition push notifications.
 */
interface EditionPushSectionsDataSource {
    suspend fun setPushPreference(preference: Boolean)
    /**
     * Emits the current value and later changes, not a single read.
     */
    fun getPushPreferenceFlow(): Flow<Boolean>
}
