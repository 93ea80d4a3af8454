package nl.pellatix.edition.domaindata.onboarding.dialog.data.repository

import nl.pellatix.edition.domaindata.onboarding.dialog.data.converters.OnboardingDialogItemDtoMapper
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.local.OnboardingDialogLocalSource
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogFeatureType
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.repository.OnboardingDialogRepository
import javax.inject.Inject

internal class OnboardingDialogRepositoryImpl @Inject constructor(
    private val onboardingDialogSource: OnboardingDialogLocalSource,
    private val onboardingDialogItemDtoMapper: OnboardingDialogItemDtoMapper
) : OnboardingDialogRepository {

    /**
     * Items keep the order the local source returns them in, mapped one to one; an empty source
     * list yields an empty list.
     */
    override fun getOnboardingItemsForFeature(
        featureType: OnboardingDialogFeatureType
    ): List<OnboardingDialogItem> =
        onboardingDialogSource.getOnboardingItemsForFeature(featureType).map(
            onboardingDialogItemDtoMapper::invoke
        )

    /**
     * Only forwards to the local source; how the shown state is stored is left entirely to that
     * source.
     */
    override fun markOnboardingFeatureAsShown(featureType: OnboardingDialogFeatureType) {
        onboardingDialogSource.markOnboardingFeatureAsShown(featureType)
    }
}
