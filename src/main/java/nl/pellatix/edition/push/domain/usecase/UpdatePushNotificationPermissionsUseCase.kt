package nl.pellatix.edition.push.domain.usecase

import javax.inject.Inject

import nl.pellatix.edition.cloud.messaging.domain.repository.PushPermissionsRepository

class UpdatePushNotificationPermissionsUseCase @Inject constructor(
    private val pushPermissionsRepository: PushPermissionsRepository
) {
    /**
     * Delegates entirely to the repository; this class adds no behaviour of its own.
     */
    operator fun invoke() = pushPermissionsRepository.updatePushPermission()
}
