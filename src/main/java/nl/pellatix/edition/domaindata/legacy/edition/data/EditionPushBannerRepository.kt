package nl.pellatix.edition.domaindata.legacy.edition.data

import kotlinx.coroutines.flow.Flow

interface EditionPushBannerRepository {

    /**
     * Emits updates over time instead of a single answer.
     */
    fun shouldShowPushBanner(): Flow<Boolean>

    suspend fun markDismissedByUser()
}
