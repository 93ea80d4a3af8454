package nl.pellatix.edition.domaindata.legacy.edition.domain.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.calculateEomPushCategoryIds
import nl.pellatix.edition.domaindata.legacy.edition.data.EditionPushBannerRepository
import nl.pellatix.edition.domaindata.legacy.edition.data.EditionPushSectionsDataSource
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.extensions.getAllCategories
import nl.pellatix.edition.push.extensions.isCategoryEnabled
import nl.pellatix.edition.push.repository.PushRepository

class EditionPushBannerRepositoryImpl @Inject constructor(
  private val editionPushSectionsDataSource: EditionPushSectionsDataSource,
  private val pushRepository: PushRepository,
  private val configManager: ConfigManager,
) : EditionPushBannerRepository {

  /**
   * Re-evaluated whenever either the push sections or the stored preference emits; combine waits
   * for one value from each.
   */
  override fun shouldShowPushBanner(): Flow<Boolean> = combine(
    pushRepository.pushSectionsFlow,
    editionPushSectionsDataSource.pushPreferenceFlow,
    ::shouldShowBanner,
  )

  // The banner is shown only when the configured EOM categories exist in the push sections,
  // the user has not answered yet and none of those categories is enabled.
  internal fun shouldShowBanner(
    pushSections: List<PushSection>,
    userAgreedToPushMessages: Boolean,
  ): Boolean {
    val eomCategoryIds = configManager.calculateEomPushCategoryIds()
    // True when none of the configured EOM category ids appears in any push section, which
    // suppresses the banner.
    val hasNoEomCategories = eomCategoryIds.none { categoryId ->
      pushSections.getAllCategories().any { it.id == categoryId }
    }
    // Any single enabled EOM category is enough to hide the banner.
    val hasEnabledEomCategory = eomCategoryIds.any { pushSections.isCategoryEnabled(it) }
    return !hasNoEomCategories && !userAgreedToPushMessages && !hasEnabledEomCategory
  }

  override suspend fun markDismissedByUser() {
    // Dismissing stores the same preference flag as agreeing, so a dismissed banner is not shown
    // again.
    editionPushSectionsDataSource.setPushPreference(true)
  }
}
