package nl.pellatix.edition.data.oneapp

import javax.inject.Inject
import nl.pellatix.edition.repositories.oneapp.OneAppOnboardingRepository

/**
 * Passes every call straight to the data source, without caching.
 */
internal class OneAppOnboardingRepositoryImpl @Inject constructor(private val dataSource: OneAppOnboardingDataSource) :
    OneAppOnboardingRepository {
    override suspend fun isOneAppOnboardingShown(): Boolean =
        dataSource.isOneAppOnboardingShown()

    override suspend fun setOneAppOnboardingShown() =
        dataSource.setOneAppOnboardingShown()
}
