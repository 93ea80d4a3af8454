package nl.pellatix.edition.push.domain.usecase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.repository.PushRepository

class GetPushSectionsUseCase @Inject constructor(
    private val pushRepository: PushRepository
) {
    /**
     * Returns the repository's flow itself, so collectors see every later change to the sections.
     */
    fun getPushSectionsFlow(): Flow<List<PushSection>> {
        return pushRepository.pushSectionsFlow
    }

    /**
     * A one-off read of the current sections; later changes are not delivered.
     */
    fun getPushSections(): List<PushSection> {
        return pushRepository.pushSections
    }
}
