package nl.pellatix.edition.domain.data.settings.data

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.settings.domain.SettingsMenuRepository
import javax.inject.Inject

/**
 * Passes the data source result through unchanged, including its error case.
 */
class SettingsMenuRepositoryImpl @Inject constructor(
    private val serviceMenuDataSource: ServiceMenuDataSource
): SettingsMenuRepository {
    override suspend fun getServiceMenuItems(): ResultOf<ServiceMenu, ServiceMenuError> =
        serviceMenuDataSource.getServiceMenu()
}
