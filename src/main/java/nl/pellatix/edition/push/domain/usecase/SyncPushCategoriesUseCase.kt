package nl.pellatix.edition.push.domain.usecase

import javax.inject.Inject

import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.repository.PushRepository

class SyncPushCategoriesUseCase @Inject constructor(
    private val pushRepository: PushRepository
) {
    /**
     * Without an argument the sync runs for the Settings location.
     */
    suspend operator fun invoke(location: PushSettingsLocation = PushSettingsLocation.Settings) {
        pushRepository.syncPushCategories(location)
    }
}
