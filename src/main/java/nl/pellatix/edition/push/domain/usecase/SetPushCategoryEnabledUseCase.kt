package nl.pellatix.edition.push.domain.usecase

import javax.inject.Inject

import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.repository.PushRepository

class SetPushCategoryEnabledUseCase @Inject constructor(
    private val pushRepository: PushRepository
) {
    /**
     * The location is passed to the repository together with the category and the new enabled
     * value.
     */
    suspend operator fun invoke(
        location: PushSettingsLocation,
        categoryId: String,
        enabled: Boolean,
    ) {
        pushRepository.setCategoryEnabled(
            location = location,
            categoryId = categoryId,
            enabled = enabled
        )
    }
}
