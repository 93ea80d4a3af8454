package nl.pellatix.edition.push.domain.usecase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import nl.pellatix.edition.push.repository.PushRepository

class IsUserSubscribedToCategoryUseCase @Inject constructor(
    private val pushRepository: PushRepository
) {
    /**
     * A flow rather than a single value, so callers follow subscription changes for this category.
     */
    operator fun invoke(categoryId: String): Flow<Boolean> =
        pushRepository.isUserSubscribedToCategory(categoryId)
}
