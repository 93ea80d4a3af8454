package nl.pellatix.edition.ui.subscription

import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.ui.main.SubscriptionPageId
import javax.inject.Inject

class GetSubscriptionPageIdUseCase @Inject constructor(
    private val configProvider: ConfigProvider
) {

    /**
     * An empty configured id counts as no subscription page, so None is returned rather than
     * Available("").
     */
    operator fun invoke(): SubscriptionPageId = configProvider.subscriptionPageId
        .takeIf(String::isNotEmpty)
        ?.let { SubscriptionPageId.Available(it) }
        ?: SubscriptionPageId.None
}
