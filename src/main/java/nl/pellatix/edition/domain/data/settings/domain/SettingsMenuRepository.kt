package nl.pellatix.edition.domain.data.settings.domain

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.settings.data.ServiceMenu

interface SettingsMenuRepository {

    suspend fun getServiceMenuItems(): ResultOf<ServiceMenu, Throwable>
}
