package nl.pellatix.edition.domaindata.edition.domain.repository

import kotlinx.coroutines.flow.Flow

/**
 * Dismissal is user-driven; the flow reports whether the banner still applies.
 */
interface EditionPushBannerRepository {
    fun shouldShowPushBanner(): Flow<Boolean>
    suspend fun markDismissedByUser()
}
