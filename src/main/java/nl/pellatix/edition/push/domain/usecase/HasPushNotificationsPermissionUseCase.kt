package nl.pellatix.edition.push.domain.usecase

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

import nl.pellatix.edition.cloud.messaging.domain.repository.PushPermissionsRepository

class HasPushNotificationsPermissionUseCase @Inject constructor(
    private val pushPermissionsRepository: PushPermissionsRepository
) {
    /**
     * A StateFlow always holds a current value, so a collector gets a Boolean at once.
     */
    operator fun invoke(): StateFlow<Boolean> = pushPermissionsRepository.hasPushNotificationsPermission
}
