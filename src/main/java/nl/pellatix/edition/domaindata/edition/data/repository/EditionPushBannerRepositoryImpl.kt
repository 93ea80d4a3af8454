package nl.pellatix.edition.domaindata.edition.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.calculateEomPushCategoryIds
import nl.pellatix.edition.domaindata.edition.data.datasource.local.EditionPushSectionsDataSource
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionPushBannerRepository
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.extensions.getAllCategories
import nl.pellatix.edition.push.extensions.isCategoryEnabled
import nl.pellatix.edition.push.repository.PushRepository

internal class EditionPushBannerRepositoryImpl @Inject constructor(
    private val editionPushSectionsDataSource: EditionPushSectionsDataSource,
    private val pushRepository: PushRepository,
    private val configManager: ConfigManager,
) : EditionPushBannerRepository {
    /**
     * Emits again whenever either the push sections or the stored preference changes.
     */
    override fun shouldShowPushBanner(): Flow<Boolean> =
        pushRepository
            .pushSectionsFlow
            .combine(editionPushSectionsDataSource.getPushPreferenceFlow()) { pushSections, userAgreedToPushMessages ->
                shouldShowBanner(pushSections, userAgreedToPushMessages)
            }

    internal fun shouldShowBanner(
        pushSections: List<PushSection>,
        userAgreedToPushMessages: Boolean,
    ): Boolean {
        val pushCategoryIds = configManager.calculateEomPushCategoryIds()
        // The banner applies only when at least one configured EOM category id appears among the
        // categories of the given push sections; with no configured ids this is false.
        val userHasEomSubscription = pushCategoryIds.any { categoryId -> pushSections.getAllCategories().any { it.id == categoryId } }
        // True when none of the configured ids is enabled, so any enabled EOM category hides the
        // banner.
        val eomPushNotificationsAreNotActive = pushCategoryIds.none { categoryId -> pushSections.isCategoryEnabled(categoryId) }
        return userHasEomSubscription && !userAgreedToPushMessages && eomPushNotificationsAreNotActive
    }

    /**
     * Dismissal reuses the push preference flag, so after this the banner stays hidden through the
     * same check as an agreed user.
     */
    override suspend fun markDismissedByUser() {
        editionPushSectionsDataSource.setPushPreference(true)
    }
}
