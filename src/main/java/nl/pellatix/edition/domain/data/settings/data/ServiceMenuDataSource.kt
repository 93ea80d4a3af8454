package nl.pellatix.edition.domain.data.settings.data

import nl.pellatix.domain.base.ResultOf

/**
 * Failures come back as a ServiceMenuError result rather than as thrown exceptions.
 */
interface ServiceMenuDataSource {
    suspend fun getServiceMenu(): ResultOf<ServiceMenu, ServiceMenuError>
}
