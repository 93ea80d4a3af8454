package nl.pellatix.edition.push.domain.usecase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

import nl.pellatix.edition.push.domain.model.SubscriptionState

class GetSubscriptionStateUseCase @Inject constructor(
    private val hasPushNotificationPermissionsUseCase: HasPushNotificationsPermissionUseCase,
    private val isUserSubscribedToCategoryUseCase: IsUserSubscribedToCategoryUseCase
) {

    /**
     * A null id emits None once and never looks at permissions or subscriptions.
     */
    operator fun invoke(subscriptionId: String?): Flow<SubscriptionState> = when (subscriptionId) {
        null -> flowOf(SubscriptionState.None)
        else -> combine(
            hasPushNotificationPermissionsUseCase(),
            isUserSubscribedToCategoryUseCase(subscriptionId)
        ) { hasPermissions, isSubscribedToSection ->
            when {
                // Missing permission wins: the state is None even when the category is still
                // marked subscribed.
                !hasPermissions -> SubscriptionState.None
                // Combine emits again whenever either source changes, so revoking permission turns
                // Subscribed into None.
                hasPermissions && isSubscribedToSection -> SubscriptionState.Subscribed(
                    subscriptionId
                )

                else -> SubscriptionState.NotSubscribed(subscriptionId)
            }
        }
    }
}
