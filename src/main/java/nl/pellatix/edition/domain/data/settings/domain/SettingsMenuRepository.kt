package nl.pellatix.edition.domain.data.settings.domain

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.settings.data.ServiceMenu

interface SettingsMenuRepository {

    /**
     * The result itself is nullable, so callers must handle a null result apart from a failed one.
     */
    suspend fun getServiceMenuItems(): ResultOf<ServiceMenu, Throwable>?
}
