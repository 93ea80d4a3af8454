package nl.pellatix.edition.domaindata.onboarding.dialog.data.converters

import javax.inject.Inject
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto.OnboardingDialogItemDto
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto.OnboardingDialogItemTrackingDto
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto.toModel
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItemTracking

/**
 * Maps one DTO to its domain model; holds no state, so a single instance can be shared.
 */
class OnboardingDialogItemDtoMapper @Inject constructor() {

    /**
     * A null trackingInfo stays null in the model rather than failing or getting a default, while
     * a null imageUrl passes through as is.
     */
    operator fun invoke(itemDto: OnboardingDialogItemDto): OnboardingDialogItem =
        OnboardingDialogItem(
            type = itemDto.type.toModel(),
            imageUrl = itemDto.imageUrl,
            trackingInfo = itemDto.trackingInfo?.toModel()
        )

    /**
     * A private extension, so it cannot clash with the public toModel extensions in the dto
     * package.
     */
    private fun OnboardingDialogItemTrackingDto.toModel(): OnboardingDialogItemTracking =
        OnboardingDialogItemTracking(
            pageType = pageType,
            pageIdentifier = pageIdentifier,
            screenTitle = screenTitle
        )
}
