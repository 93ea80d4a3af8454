package nl.pellatix.edition.domain.data.settings.domain.usecase

import javax.inject.Inject

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.settings.data.ServiceMenu
import nl.pellatix.edition.domain.data.settings.domain.SettingsMenuRepository

class GetSettingsMenuUseCase @Inject constructor(
    private val settingsMenuRepository: SettingsMenuRepository
) {

    /**
     * Returns the repository result as it is, so a failure comes back as a Throwable rather than
     * being thrown.
     */
    suspend operator fun invoke(): ResultOf<ServiceMenu, Throwable> {
        return settingsMenuRepository.getServiceMenuItems()
    }

}
